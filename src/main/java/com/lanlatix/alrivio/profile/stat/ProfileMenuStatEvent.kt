/*
 * Defines a "profile_menu" statistics event that carries a caller-chosen action, with a btn
 * parameter for the chosen menu entry.
 */
package com.lanlatix.alrivio.profile.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class ProfileMenuStatEvent(override val action: StatAction) : BaseStatEvent("profile_menu") {

    /**
     * Report, block and unblock are reported as codes 1, 2 and 3.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        // 举报
        REPORT("1","举报"),
        // 加入黑名单
        ADD_BLOCKED_LIST("2","加入黑名单"),
        // 移除黑名单
        REMOVE_BLOCKED_LIST("3","移除黑名单")
    }

    val btn = EventParam("btn")
}
