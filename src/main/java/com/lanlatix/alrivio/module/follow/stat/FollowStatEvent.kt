/*
 * Declares a "follow" statistics reporter whose action is follow or un_follow, with result, error,
 * source and op_uid parameters for each event.
 */
package com.lanlatix.alrivio.module.follow.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class FollowStatEvent(override val action: EventValue) : AbstractEventReporter("follow") {

    val resultParam = EventParam("result")
    val errorParam = EventParam("error")
    val sourceParam = EventParam("source")
    val opUidParam = EventParam("op_uid")

    enum class Action(override val value: String, val desc: String) : EventValue {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注"),
    }
}
