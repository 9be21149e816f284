package items

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One good the user was given, in the profile's received goods.
 */
data class ProfileGoodItem(val good: GiftGoodsInfo) : ProfileItem
