/*
 * Contract for room red packets: a result-wrapped packet list, a plain packet list, grab-dialog
 * dismissals paired with a String, grab status notices, and a grab request by packet id.
 */
package app.room.game

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import app.game.RedPacketGrabNotify
import app.settings.Result2

interface RedPacketRepository {
    fun observeRedPacketList(): LiveData<Result2<List<RedPacketInfo>>>
    fun observeGrabDismiss(): LiveData<Pair<String, GrabDialogDismissResult>>
    fun observeRedPacketStatus(): LiveData<RedPacketGrabNotify>
    fun redPackets(): LiveData<List<RedPacketInfo>>
    fun requestGrab(packetId: Long)
}
