/*
 * Holds the profile's tag list, which can be swapped in place.
 */
package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import label.GoodInfo

/**
 * The user's profile tags.
 */
data class ProfileGoodsItem(var goods: List<GoodInfo>) : ProfileItem {

    /**
     * Replaces the list reference; the item itself stays the same object.
     */
    fun updateGoodList(goods: List<GoodInfo>) {
        this.goods = goods
    }
}
