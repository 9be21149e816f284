package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * 房间时长: the members on and off the mics over one interval and the person-milliseconds each
 * group spent in the room.
 */
class RoomDurationStatEvent : RoomStatEvent("room_duration") {
    override val action: StatAction = CommonEventValue.Action.EMPTY

    // 麦上人数
    val micListNumber = EventParam("mic_list_number")
    // 麦下人数
    val listNumber = EventParam("list_number")
    // 麦上人时长
    val micListDuration = EventParam("mic_list_duration")
    // 麦下人时长
    val listDuration = EventParam("list_duration")
    // 时长
    val duration = EventParam("duration")
}
