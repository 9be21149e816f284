package yf

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One vehicle the user holds, in the profile's vehicles.
 */
data class CarGoodItem(val good: UserGoodInfo) : ProfileItem
