/*
 * Defines the statistics event for the level window, whose action is a StatAction such as a PAGE
 * or Btn value, and exposes btn and page parameters.
 */
package com.lanlatix.alrivio.level.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class LevelWindowStatEvent(override val action: StatAction) : BaseStatEvent("level_window") {

    enum class PAGE(override val value: String, val desc: String) : StatAction {
        LEVEL_WINDOW("1", "等级升级弹窗")
    }

    val btnEvent = EventParam("btn")
    enum class Btn(override val value: String, val desc: String) : StatAction {

        AVATAR("0", "头像"),
        OK("1", "OK按钮")
    }

    val pageEvent = EventParam("page")

}
