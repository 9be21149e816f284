/*
 * Handles the result of fetching a gift's effect file path: it records the path on the GiftInfo
 * when available, then replays the send as a locally built SendGiftNotify through the comp.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.profile.ProfileManager
import app.gift.SendGiftParam as ComboGift
import app.gift.SendGiftNotify
import app.settings.Result2 as Resource

//Record the effect save path on success, then forward a local send-gift notify
internal class RoomGiftCompHandleSendGiftRltLDNotifyClosure(
    private val giftInfo: GiftInfo,
    private val comp: RoomGiftComp,
    private val roomId: Long,
    private val sendGiftParam: ComboGift
) : (Resource<String>) -> Unit {
    override fun invoke(path: Resource<String>) {
        // A failed or non-Success result leaves the effect path untouched, yet the notify below is
        // still forwarded.
        if (path is Resource.Success) {
            // Assigned before the notify is built, so the same GiftInfo object carried inside it
            // already holds the path.
            giftInfo.effectSavePath = path.data
        }
        // The local user is the sender, with receivers, count, combo fields and scene taken from
        // the send parameters and the current wall-clock time as timestamp.
        comp.handleSendGiftNotify(
            SendGiftNotify(
                roomId,
                ProfileManager.getMyUid(),
                sendGiftParam.toUidSet,
                giftInfo,
                sendGiftParam.count,
                System.currentTimeMillis(),
                combo = sendGiftParam.combo,
                comboFlag = sendGiftParam.comboFlag,
                fromScene = sendGiftParam.fromScene
            ),
            false
        )
    }
}
