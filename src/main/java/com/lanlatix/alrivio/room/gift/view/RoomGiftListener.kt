/*
 * Forwards each sent gift's count and info to the comp's giftViewModel, doing nothing while that
 * view model is null.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.gift.data.GiftInfo

class RoomGiftListener(private val comp: RoomGiftComp) : RoomGiftComp.RoomGiftEffectCallback(comp) {
    override fun onGiftSent(count: Int, giftInfo: GiftInfo) {
        comp.giftViewModel?.handleGiftSent(count, giftInfo)
    }
}
