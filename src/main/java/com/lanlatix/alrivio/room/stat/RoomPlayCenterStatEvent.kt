/*
 * Holds the play-center button codes. reportClick sends the click through a RoomSettingStatEvent
 * with the BTN_CLICK action instead of creating this class.
 */
package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * 玩法中心
 */
class RoomPlayCenterStatEvent protected constructor() {

    /**
     * 玩法中心点击事件埋点
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        SinglePK("1", "1v1PK"),
    }

    companion object {

        fun reportClick(btn: Btn) {
            val event = RoomSettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.withValue(btn)
            event.report()
        }
    }
}
