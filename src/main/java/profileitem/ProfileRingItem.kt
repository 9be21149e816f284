package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/**
 * The user's doorbell rings.
 */
data class ProfileRingItem(val rings: List<UserGoodInfo>) : ProfileItem
