package relation

import com.lanlatix.alrivio.module.profile.data.UserInfo

/**
 * A user in a profile's relation lists (friends and the like): the user's info.
 */
typealias ProfileItem = UserInfo
