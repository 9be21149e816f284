/*
 * Reports profile menu button taps under the "profile_menu" event, with the btnParam parameter
 * naming which Btn (report, block or unblock) was pressed by its code string.
 */
package com.lanlatix.alrivio.module.profile.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class ProfileMenuStatEvent(override val action: EventValue) : AbstractEventReporter("profile_menu") {

    val btnParam = AbstractEventReporter.EventParam("btn")

    enum class Btn(override val value: String, val desc: String) : EventValue {
        REPORT("1", "举报"),
        ADD_BLOCKED_LIST("2", "加入黑名单"),
        REMOVE_BLOCKED_LIST("3", "移除黑名单"),
    }
}
