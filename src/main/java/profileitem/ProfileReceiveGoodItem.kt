package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo

/**
 * Goods the user received as gifts.
 */
data class ProfileReceiveGoodItem(val goods: List<GiftGoodsInfo>) : ProfileItem
