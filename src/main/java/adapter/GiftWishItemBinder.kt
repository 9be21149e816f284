package adapter

import androidx.recyclerview.widget.DiffUtil
import item.GiftWishItem

/**
 * Tells the gift wish grid which gifts stay the same: one gift per id, redrawn when its state or
 * choice changes.
 */
class GiftWishItemBinder : DiffUtil.ItemCallback<GiftWishItem>() {
    override fun areItemsTheSame(oldItem: GiftWishItem, newItem: GiftWishItem): Boolean {
        return oldItem.briroNix.giftId == newItem.briroNix.giftId
    }

    override fun areContentsTheSame(oldItem: GiftWishItem, newItem: GiftWishItem): Boolean {
        return oldItem == newItem
    }
}
