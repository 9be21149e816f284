package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.GiftInfo
import app.gift.SendGiftNotify
import gift.SendGiftNotifyData
import listener.GiftListener

/**
 * Replays one missed combo step for a listener, using the current time and this step's own combo
 * value.
 */
internal class GiftManagerCompensateSendGiftComboNotifyClosure1x1(
    private val sendGiftNotify: SendGiftNotifyData,
    private val giftInfo: GiftInfo,
    private val combo: Int
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.onSendGiftNotify(
            SendGiftNotify(
                sendGiftNotify.sender,
                sendGiftNotify.targetMicNo,
                sendGiftNotify.receivers.toList(),
                giftInfo,
                sendGiftNotify.giftCount,
                System.currentTimeMillis(),
                sendGiftNotify.totalComboCount,
                combo * sendGiftNotify.giftCount,
                sendGiftNotify.comboFlag
            )
        )
    }
}
