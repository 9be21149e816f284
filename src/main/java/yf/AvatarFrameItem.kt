package yf

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One avatar frame the user holds, in the profile's avatar frames.
 */
data class AvatarFrameItem(val good: UserGoodInfo) : ProfileItem
