package listener

import app.game.RedPacketGrabNotify
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.room.data.RedPacketInfo

/**
 * Receives the room's red packets from the red packet manager: the queue, each grab and how a
 * grab dialog was closed.
 */
interface RedPacketListener {
    fun onRedPacketQueue(packets: List<RedPacketInfo>)

    fun onRedPacketGrab(notify: RedPacketGrabNotify)

    fun onGrabDialogDismissResult(redPacketId: String, result: GrabDialogDismissResult)
}
