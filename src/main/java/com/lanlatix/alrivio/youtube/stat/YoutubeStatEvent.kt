package com.lanlatix.alrivio.youtube.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * The video room's events, reported under "youtube" with the given action.
 */
class YoutubeStatEvent(override val action: StatAction) : BaseStatEvent("youtube") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD_LINK("add_link", "Add a video by its link")
    }
}
