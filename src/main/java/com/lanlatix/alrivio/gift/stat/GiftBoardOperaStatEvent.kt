/*
 * Builds and reports "gift_box" stat events for the gift panel through the companion's two
 * helpers, each creating a fresh event, filling its params and calling report. A button click
 * carries the room id from RoomManager, the pressed Btn and the GIFT_BOARD page. A show event
 * carries the same room and page but sets no button.
 */
package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.room.RoomManager

/** 送礼面板操作上报 **/
class GiftBoardOperaStatEvent(override val action: StatAction) : BaseStatEvent("gift_box") {
    val roomId = EventParam("room_id")
    // 礼物栏所在房主id
    val ownerId = EventParam("owner_id")
    val btn = EventParam("btn")
    val page = EventParam("page")

    enum class Page(override val value: String, val desc: String) : StatAction {
        GIFT_BOARD("gift_box", "礼物栏")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        SELECT_USER("1", "礼物栏内送礼对象选择"),
        COINS_BALANCE("2", "礼物栏内余额按钮"),
        SEND_BTN("3", "送礼按钮"),
        SELECT_COUNT("4", "选择数量")
    }

    companion object GiftBoardStatTracker {
        /**
         * Tags the event with the room current at click time, so a click made while RoomManager
         * holds no room reports whatever getRoomId returns then.
         */
        fun trackBtnClick(btn: Btn) {
            GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).run {
                this.roomId.withValue(RoomManager.getRoomId())
                this.btn.withValue(btn)
                this.page.withValue(Page.GIFT_BOARD)
                report()
            }

        }

        /**
         * Sets no btn value, so a show is told apart from a click by its SHOW action.
         */
        fun trackShow() {
            GiftBoardOperaStatEvent(CommonEventValue.Action.SHOW).run {
                this.roomId.withValue(RoomManager.getRoomId())
                this.page.withValue(Page.GIFT_BOARD)
                report()
            }
        }
    }
}
