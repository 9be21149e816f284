package giftitem

import com.lanlatix.alrivio.gift.data.GiftInfo

/**
 * A limit-time gift cell; its count-down runs to [GiftInfo.limitTimeGiftExpireTime].
 */
data class GiftLimitTimeItem(
    val giftInfo: GiftInfo,
    var selected: Boolean = false,
) : GiftListItem()
