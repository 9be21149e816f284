/*
 * Describes "room_quality" events for joining a room or media channel, mic-seat operations and
 * MEDIA_CRACK, on top of RoomStatEvent, which supplies roomId and ownerId. create fills those two
 * from the join controller when it is called. The caller then sets the params that fit the chosen
 * action and reports the event.
 */
package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.room.sdk.service.getRoomService

/**
 * 房间质量数据
 */
class RoomQualityStatEvent(override val action: StatAction) : RoomStatEvent("room_quality") {

    /**
     * 房间质量统计事件
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN_ROOM("join_room", "进房"),
        JOIN_CHANNEL("join_channel", "进媒体"),
        MIC_SEAT_OP("mic_seat_op", "麦位操作"),
        MEDIA_CRACK("media_crack", "媒体破解");
    }

    // 来源
    val source = EventParam("source")
    // 结果
    val result = EventParam("result")
    // 错误信息/错误码
    val error = EventParam("error")
    // 操作
    val op = EventParam("op")
    // 麦位序号
    val micSeatIndex = EventParam("mic_seat_index")
    // 操作用户uid
    val opUid = EventParam("op_uid")
    // 开始时间
    val startTime = EventParam("start_time")
    // 时长
    val duration = EventParam("duration")
    // 媒体通道
    val mediaChannel = EventParam("media_channel")

    companion object {
        // Unlike RoomBaseStatEvent.create, this sets no room name, and ownerId is null when
        // channel info is missing.
        fun create(action: StatAction) = RoomQualityStatEvent(action).also {
            it.roomId.withValue(getRoomService().getJoinController().currentRoomId)
            it.ownerId.withValue(getRoomService().getJoinController().channelInfo?.owner)
        }
    }
}
