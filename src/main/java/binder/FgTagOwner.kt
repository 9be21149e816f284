package binder

import item.GiftWishItem

/**
 * Hears the taps on the gifts of a gift wish grid.
 */
interface FgTagOwner {
    fun onBriroNixClick(data: GiftWishItem)
}
