package com.lanlatix.alrivio.room.micseat.decor

import com.lanlatix.alrivio.gift.data.GiftInfo

/**
 * Plays a trick gift's effect on the seat that received it.
 */
interface TrickGiftDecor : SeatDecor {
    fun playTrickGift(giftInfo: GiftInfo)
}
