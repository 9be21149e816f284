/*
 * Defines the follow stat event, which carries result, error, source and op_uid parameters.
 */
package com.lanlatix.alrivio.follow.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class FollowStatEvent(override val action: StatAction) : BaseStatEvent("follow") {

    val result = EventParam("result")

    val error = EventParam("error")

    val source = EventParam("source")

    val opUid = EventParam("op_uid")

    /**
     * Its action is sent as the string follow or un_follow, and desc is only a readable label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注")
    }
}
