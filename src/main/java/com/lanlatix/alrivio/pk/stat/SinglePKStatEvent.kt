/*
 * Builds and sends a statistics event named "1v1_pk". reportBtnClick creates the event with the
 * button-click action, fills the btn and source parameters, and then calls report.
 */
package com.lanlatix.alrivio.pk.stat

import com.lanlatix.frame.ext.toStatValue
import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.room.RoomManager

class SinglePKStatEvent(override val action: StatAction): BaseStatEvent("1v1_pk") {

    val btnParam = EventParam("btn")
    val sourceParam = EventParam("source")

    companion object {
        fun reportBtnClick(btn: Btn) {
            SinglePKStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.withValue(btn)
                // The source is read from RoomManager on each call, so it is whatever room source
                // is current when the button is clicked.
                sourceParam.withValue(RoomManager.getRoomSource().toStatValue())
            }.report()
        }
    }

    enum class Btn (
        override val value: String,
        val desc: String,
    ): StatAction {
        OpenPK("1", "开启PK"),
        CancelPK("2", "取消PK"),
        AcceptPK("3", "接受PK"),
        RejectPK("4", "拒绝PK"),
    }
}
