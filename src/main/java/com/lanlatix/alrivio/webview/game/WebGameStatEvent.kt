package com.lanlatix.alrivio.webview.game

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Events of this class are reported under the "web_game" name; the caller picks the action, such
 * as Action.LOAD.
 */
class WebGameStatEvent(override val action: StatAction) : BaseStatEvent("web_game") {

    // Time taken by the web game, reported under "duration"
    val durationStat = EventParam("duration")

    // Web game page, reported under "page"
    val pageStat = EventParam("page")

    enum class Action(override val value: String, val desc: String) : StatAction {

        // The "load" string is the reported value; desc is only a readable label.
        LOAD("load", "加载")
    }
}
