package giftitem

import com.lanlatix.alrivio.gift.data.GiftInfo

/**
 * A gift cell of the panel. The combo fields hold the running combo shown on the cell: the units
 * sent so far, the combo's flag and when it started (0 when none runs).
 */
data class GiftNormalItem(
    val giftInfo: GiftInfo,
    var selected: Boolean = false,
) : GiftListItem() {
    var comboNum: Int = 0
    var comboHash: String? = null
    var comboTime: Long = 0L
}
