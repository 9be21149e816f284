/*
 * Defines the room theme click statistic event, carrying result, id and button parameters.
 */
package com.lanlatix.alrivio.room.theme.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class ThemeStatEvent(override val action: StatAction) : BaseStatEvent("room_theme_click") {
    val resultStat = EventParam("result")
    val idStat = EventParam("id")
    val btnStat = EventParam("btn")

    /**
     * Button action codes reported for clicks on use and in-use.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        USE("1", "点击使用"), USING("2", "点击使用中")
    }
}
