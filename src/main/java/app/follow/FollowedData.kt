/*
 * Pairs a UserInfo with an online flag.
 */
package app.follow

import com.lanlatix.alrivio.module.profile.data.UserInfo

data class FollowedData(val userInfo: UserInfo, val online: Boolean)
