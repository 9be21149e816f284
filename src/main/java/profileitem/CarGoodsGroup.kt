package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/**
 * The user's vehicles; null when they could not be loaded.
 */
data class CarGoodsGroup(val goods: List<UserGoodInfo>?) : ProfileItem
