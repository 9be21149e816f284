/*
 * Captures one GiftInfo and asks each TrickGiftDecor it is applied to to play that gift.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.room.micseat.decor.TrickGiftDecor

internal class BaseSeatViewPlayTrickGiftClosure(private val giftInfo: GiftInfo) : Function1<TrickGiftDecor, Unit> {
    override fun invoke(listener: TrickGiftDecor) {
        listener.playTrickGift(giftInfo)
    }
}
