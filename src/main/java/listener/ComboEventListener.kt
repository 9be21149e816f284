package listener

import com.lanlatix.alrivio.gift.data.GiftInfo

/**
 * Told when a gift cell of a gift page is tapped, with the cell's adapter position.
 */
interface ComboEventListener {
    fun onGiftSelected(giftInfo: GiftInfo, position: Int)
}
