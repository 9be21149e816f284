package profileitem

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * A gift of the gift wall with how many of it the user received.
 */
data class ProfileGiftItem(val gift: GiftInfo, val count: Int)
