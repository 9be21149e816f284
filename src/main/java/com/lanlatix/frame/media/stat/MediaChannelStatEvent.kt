/*
 * Media-channel statistics event: the reported action is passed in, the enums give join and leave
 * actions and start and end step values, and three parameter keys name step, result and channel.
 */
package com.lanlatix.frame.media.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class MediaChannelStatEvent(override val action: EventValue) :
    AbstractEventReporter("media_channel") {

    enum class Action(override val value: String, val desc: String) : EventValue {
        JOIN("join", "加入媒体频道"),
        LEAVE("leave", "退出媒体频道"),
    }

    enum class STEP(override val value: String, val desc: String) : EventValue {
        START("start", "开始"),
        END("end", "结束"),
    }

    val stepKey = EventParam("step")
    val resultKey = EventParam("result")
    val channelKey = EventParam("channel")
}
