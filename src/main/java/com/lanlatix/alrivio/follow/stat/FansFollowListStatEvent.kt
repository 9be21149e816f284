/*
 * Defines the fans_following_list stat event: the caller supplies its action, and page and btn are
 * parameters.
 */
package com.lanlatix.alrivio.follow.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class FansFollowListStatEvent(override val action: StatAction) : BaseStatEvent("fans_following_list") {

    val page = EventParam("page")
    val btn = EventParam("btn")

    /**
     * Page and Btn also implement StatAction, so either can serve as the event's action; desc is a
     * readable label.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        FAN("1", "粉丝页"),
        FOLLOW("2", "关注页")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        AVATAR("1", "头像")
    }
}
