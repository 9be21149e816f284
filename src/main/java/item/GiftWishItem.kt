package item

import com.lanlatix.alrivio.operation.brironix.data.BriroNix

/**
 * One gift of a wish grid: the wish entry, whether it is chosen, and whose wish it is.
 */
data class GiftWishItem(
    val briroNix: BriroNix,
    var checked: Boolean,
    val uid: Long
)
