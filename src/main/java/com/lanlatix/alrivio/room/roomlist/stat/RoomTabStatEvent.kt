/*
 * Describes the room_tab_click statistics event. The caller supplies its action, and getters
 * expose the parameter keys so callers can attach values to them. The nested enums supply coded
 * values: each entry reports a numeric string as its value, plus a description.
 */
package com.lanlatix.alrivio.room.roomlist.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class RoomTabStatEvent(override val action: StatAction) : BaseStatEvent("room_tab_click") {

    private val pageKey = EventParam("page")

    private val btnKey = EventParam("btn")

    private val resultKey = EventParam("result")

    private val roomIdKey = EventParam("room_id")

    private val roomNameKey = EventParam("room_name")

    private val roomListKey = EventParam("room_list")

    private val roomPositionKey = EventParam("room_position")

    fun getBtnKey(): EventParam {
        return btnKey
    }

    fun getPageKey(): EventParam {
        return pageKey
    }

    fun getResultKey(): EventParam {
        return resultKey
    }

    fun getRoomIdKey(): EventParam {
        return roomIdKey
    }

    fun getRoomListKey(): EventParam {
        return roomListKey
    }

    fun getRoomNameKey(): EventParam {
        return roomNameKey
    }

    /**
     * Page, Btn and Type reuse codes 1 and 2 for the same pair of descriptions, so the enum type,
     * not the code, tells them apart; only Page adds code 3.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        FOLLOW("1", "关注"),
        POPULAR("2", "热门"),
        ROOM_TAB("3", "room_tab")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        FOLLOW("1", "关注"),
        POPULAR("2", "热门")
    }

    enum class Type(override val value: String, val desc: String) : StatAction {
        Follow("1", "关注"),
        POPULAR("2", "热门")
    }

    fun getRoomPositionKey(): EventParam {
        return roomPositionKey
    }
}
