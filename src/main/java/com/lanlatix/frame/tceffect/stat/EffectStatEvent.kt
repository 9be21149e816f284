/*
 * Defines the "tc_effect" statistics event, whose instances carry one action plus type, code,
 * error and uri parameters that callers assign before reporting.
 */
package com.lanlatix.frame.tceffect.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class EffectStatEvent(
    override val action: EventValue
) : AbstractEventReporter("tc_effect") {
    val typeParam = EventParam("type")
    val codeParam = EventParam("code")
    val errorParam = EventParam("error")
    val uriParam = EventParam("uri")

    enum class Action(override val value: String, val desc: String) : EventValue {
        INIT("init", "初始化"),
        PLAY("play", "播放"),
    }

    /**
     * Types are sent as numeric string codes; TCEffectView reports TC as "3".
     */
    enum class Type(override val value: String, val desc: String) : EventValue {
        IMAGE("0", "图片类型"),
        SVGA("1", "svga"),
        MP4("2", "vap或纯mp4"),
        TC("3", "腾讯云动效播放器"),
    }
}
