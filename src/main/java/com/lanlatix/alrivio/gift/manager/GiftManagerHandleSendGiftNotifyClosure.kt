package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import app.gift.SendGiftNotify
import gift.SendGiftNotifyData
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger

/**
 * Deduplicates combo notifies, fetches gift info and its effect, then dispatches the notify to
 * listeners.
 */
internal class GiftManagerHandleSendGiftNotifyClosure(
    private val sendGiftNotify: SendGiftNotifyData,
    private val giftManager: GiftManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val comboFlag = sendGiftNotify.comboFlag
        if (comboFlag != null) {
            // combo is the highest count already seen for this flag, or null on the first notify.
            val combo = giftManager.comboFlag2ComboCntMap[comboFlag]
            // This combo count was already handled
            if (combo != null && sendGiftNotify.combo <= combo) {
                return
            }
            // The new count is recorded before compensation so later duplicates are dropped even
            // if replay is still pending.
            giftManager.comboFlag2ComboCntMap[comboFlag] = sendGiftNotify.combo
            // Some combo notifies were missed in between, replay them instead
            if (combo != null && sendGiftNotify.combo - combo > sendGiftNotify.giftCount) {
                giftManager.compensateSendGiftComboNotify(combo, sendGiftNotify)
                return
            }
        }
        when (val giftResult = giftManager.getGift(sendGiftNotify.giftId)) {
            is Resource2.Success -> {
                val giftInfo = giftResult.data
                if (giftInfo.isEffectGift()) {
                    // Effect download failure is ignored; the notify is still sent without a save
                    // path.
                    when (val downloadEffectResult = giftManager.downloadGiftEffect(giftInfo, TaskPriority.HIGH)) {
                        is Resource2.Success -> {
                            giftInfo.setEffectSavePath(downloadEffectResult.data)
                        }
                        is Resource2.Failure -> {}
                    }
                }
                val notify = SendGiftNotify(
                    sendGiftNotify.sender,
                    sendGiftNotify.targetMicNo,
                    sendGiftNotify.receivers.toList(),
                    giftInfo,
                    sendGiftNotify.giftCount,
                    System.currentTimeMillis(),
                    sendGiftNotify.totalComboCount,
                    sendGiftNotify.combo,
                    sendGiftNotify.comboFlag,
                    sendGiftNotify.fullMic,
                    sendGiftNotify.luckyBag
                )
                giftManager.getNotifyQueue().dispatch {
                    it.onSendGiftNotify(notify)
                }
            }
            is Resource2.Failure -> {
                // An unknown gift id drops the notify and only logs it.
                Logger.logResult("tag_gift_send", "handleSendGiftNotify, getGift, giftId:${sendGiftNotify.giftId}", giftResult)
            }
        }
    }
}
