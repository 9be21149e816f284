/*
 * Builds and reports analytics events for the room information page. Each companion helper creates
 * a new event with a fixed action, fills its ids and page, adds the button for clicks, and calls
 * report().
 */
package com.lanlatix.alrivio.room.attr.info.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomStatEvent

class RoomInfoStatEvent(override val action: StatAction) : RoomStatEvent("room_information") {

    companion object {

        fun reportBtnClick(btn: Btn) {
            RoomInfoStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                uid.withValue(RoomManager.getRoomId())
                // If the join controller has no channel info, this passes null as the room id.
                roomId.withValue(getRoomService().getJoinController().channelInfo?.roomId)
                btnParam.withValue(btn)
                pageParam.withValue(Page.ROOM_INFO)
            }.report()
        }

        fun reportShow() {
            RoomInfoStatEvent(CommonEventValue.Action.SHOW).apply {
                uid.withValue(RoomManager.getRoomId())
                roomId.withValue(getRoomService().getJoinController().channelInfo?.roomId)
                pageParam.withValue(Page.ROOM_INFO)
            }.report()
        }
    }

    val btnParam = EventParam("btn")

    val pageParam = EventParam("page")

    /**
     * Each constant has a numeric code in value, which StatAction requires, and a Chinese label in
     * desc. Clicks send FOLLOWING as "1" and UN_FOLLOWING as "2".
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        FOLLOWING("1", "关注"),
        UN_FOLLOWING("2", "取关")
    }

    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_INFO("1", "房间详情页")
    }
}
