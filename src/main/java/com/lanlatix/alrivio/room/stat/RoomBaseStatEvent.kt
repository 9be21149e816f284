/*
 * Builds "room_base" statistics events whose action is a page view, a numbered room button, or the
 * on/off result of a follow click. Each enum pairs the value that is sent with a readable
 * description. create stamps the current room id, room name and owner from the room service's join
 * controller at call time. reportClick builds a BTN_CLICK event, adds the button and optional
 * result, and reports it at once, so page and duration stay for other callers to fill.
 */
package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.room.sdk.service.getRoomService

/**
 * 房间基础数据
 */
class RoomBaseStatEvent(override val action: StatAction) : BaseStatEvent("room_base") {
    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_PAGE("room_page", "房间页面"),
        ROOM_BUY_NEW_USER_PAGE("room_buy_new_user_page", "买量新用户气泡");
    }

    /**
     * 房间点击
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        /**
         * The button codes are short numeric strings; a new button needs a code no other entry
         * already uses.
         */
        FOLLOWING("1", "关注"),
        ROOM_INFO("2", "房间信息"),
        MIC_POS("3", "麦位"),
        SPEAKER("4", "扬声器"),
        MIC("5", "麦克风"),
        INPUT_BOX("6", "公屏"),
        GIFT_ENTRANCE("7", "房间送礼入口"),
        ROOM_SETTING("8", "房间设置"),
        CLOSE_ROOM("9", "关房"),
        EMOTION_ENTRANCE("10", "表情入口"),
        PLAY_CENTER_ENTRANCE("11", "玩法中心"),
        ROOM_BUY_NEW_USER_SEND("12", "买量新用户");
    }

    /**
     * [Btn.FOLLOWING]的结果
     */
    enum class Result(override val value: String, val desc: String) : StatAction {
        CLOSE("1", "关闭/取关"),
        OPEN("2", "打开/关注");
    }

    // 房间号
    val roomId = EventParam("room_id")
    // 按钮id，参考[Btn]
    val btn = EventParam("btn")
    // 房间名称
    val roomName = EventParam("room_name")
    // [Btn.FOLLOWING]的结果，参考[Result]
    val result = EventParam("result")
    //房间页面
    val page = EventParam("page")
    //房主ID
    val ownerId = EventParam("owner_id")
    // 时长
    val duration = EventParam("duration")

    companion object {
        // Values are read when create runs, so they describe whichever room is joined at that
        // moment; name and owner go through channelInfo?, so they are null when no channel info is
        // loaded.
        fun create(action: StatAction) = RoomBaseStatEvent(action).also {
            it.roomId.withValue(getRoomService().getJoinController().currentRoomId)
            it.roomName.withValue(getRoomService().getJoinController().channelInfo?.roomName)
            it.ownerId.withValue(getRoomService().getJoinController().channelInfo?.owner)
        }

        /**
         * [action] = BtnClickEvent
         */
        fun reportClick(btn: Btn, result: Result? = null) {
            create(CommonEventValue.Action.BTN_CLICK).also {
                it.btn.withValue(btn)
                // result defaults to null; only FOLLOWING has documented Result values.
                it.result.withValue(result)
            }.report()
        }
    }
}
