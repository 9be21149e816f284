package items

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One ring the user holds, in the profile's rings.
 */
data class ProfileRingEntry(val ring: UserGoodInfo) : ProfileItem
