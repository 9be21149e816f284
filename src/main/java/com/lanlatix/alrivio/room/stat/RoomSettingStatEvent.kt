/*
 * Builds and sends analytics events for the room settings page. Each companion helper creates a
 * RoomSettingStatEvent with an action, fills in the current user's uid and the joined room's id,
 * tags the page as ROOM_SETTING, adds its own parameters, then calls report. The nested enums
 * supply the coded values written into those parameters.
 */
package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.BaseStatEvent.EventParam
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService

/**
 * The caller's action becomes the event's action, while the event name stays fixed as
 * "room_setting".
 */
class RoomSettingStatEvent(override val action: StatAction) : RoomStatEvent(event = "room_setting") {
    val btn = EventParam("btn")
    val page = EventParam("page")
    val switchValue = EventParam("switch")
    val result = EventParam("result")
    val error = EventParam("error")

    companion object {
        // Records the outcome of one of the edit actions, pairing the result with an error text
        // that callers must always pass.
        fun reportResult(
            action: RoomSettingStatEvent.Action,
            result: CommonEventValue.Result,
            error: String
        ) {
            RoomSettingStatEvent(action = action).apply {
                uid.withValue(ProfileManager.getMyUid())
                // channelInfo may be null when no channel is joined, in which case roomId is given
                // null.
                roomId.withValue(getRoomService().getJoinController().channelInfo?.roomId)
                page.withValue(Page.ROOM_SETTING)
                this.result.withValue(result)
                this.error.withValue(error)
            }.report()
        }

        fun reportButtonClick(
            btn: Btn,
            switch: CommonEventValue.Switch = CommonEventValue.Switch.OPEN
        ) {
            RoomSettingStatEvent(action = CommonEventValue.Action.BTN_CLICK).apply {
                uid.withValue(ProfileManager.getMyUid())
                roomId.withValue(getRoomService().getJoinController().channelInfo?.roomId)
                this.btn.withValue(btn)
                page.withValue(Page.ROOM_SETTING)
                this.switchValue.withValue(switch)
            }.report()
        }

        // Sends only uid, roomId and page, with no btn, switch, result or error.
        fun reportShow() {
            RoomSettingStatEvent(action = CommonEventValue.Action.SHOW).apply {
                uid.withValue(ProfileManager.getMyUid())
                roomId.withValue(getRoomService().getJoinController().channelInfo?.roomId)
                page.withValue(Page.ROOM_SETTING)
            }.report()
        }
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        EDIT_ROOM_COVER("edit_room_cover", "编辑房间封面"),
        EDIT_ROOM_NAME("edit_room_name", "编辑房间名"),
        EDIT_ROOM_ANNOUNCEMENT("edit_room_announcement", "编辑房间公告")
    }

    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_SETTING("1", "房间设置")
    }

    /**
     * The value code, such as "5" for ROOM_LOCK, is what gets recorded as btn.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        ROOM_COVER("1", "房间封面"),
        ROOM_NAME("2", "房间名"),
        ROOM_ANNOUNCEMENT("3", "房间公告"),
        ROOM_MUSIC("4", "房间音乐"),
        ROOM_LOCK("5", "锁房"),
        PUBLIC_SCREEN("6", "公屏")
    }
}
