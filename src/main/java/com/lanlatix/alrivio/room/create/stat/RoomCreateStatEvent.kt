/*
 * Describes the "room_create_click" statistics event. The constructor takes the action, the
 * EventParam fields name the keys that are reported, and the Btn and Page enums supply coded
 * values, each with a readable description.
 */
package com.lanlatix.alrivio.room.create.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class RoomCreateStatEvent(override val action: StatAction) : BaseStatEvent("room_create_click") {
    val btn = EventParam("btn")
    val pic = EventParam("pic")
    val roomName = EventParam("room_name")
    val roomId = EventParam("room_id")
    val result = EventParam("result")
    var code = EventParam("code")
    var error = EventParam("error")
    val page = EventParam("page")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        CREATE_ROOM("create_room","点击创建房间"),
        /** 点击返回上一页 */
        RETURN("return","点击返回上一页");
    }

    enum class Page(override val value: String, val desc: String) : StatAction {
        /**
         * Page values are numeric codes, so "1" marks the create room page.
         */
        CREATE_ROOM("1","创建房间页面");
    }
}
