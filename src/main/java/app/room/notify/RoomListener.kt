/*
 * Room event listener in which every callback has an empty default body, so implementers override
 * only the events they need.
 */
package app.room.notify

import app.couple.IntimacyOnMicNotify
import app.couple.SendBackpackItemNotify
import com.lanlatix.frame.frame.FrameListener

/**
 * 房间相关信息监听
 */
interface RoomListener : FrameListener {
    fun onMicStateChanged(micId: Long, state: Int) {}

    fun onRoomNotify(notify: SendBackpackItemNotify) {}

    fun onUserNotify(notify: IntimacyOnMicNotify) {}

    fun onSeatUpdated(uid: Long, seatOperate: Int) {}
}
