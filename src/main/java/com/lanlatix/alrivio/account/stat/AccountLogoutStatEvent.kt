/*
 * Defines the logout stat event, which takes one StatAction and carries reason and op_uid params.
 */
package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class AccountLogoutStatEvent(override val action: StatAction) : BaseStatEvent("account_logout") {
    val reasonParam = EventParam("reason")
    val opUidParam = EventParam("op_uid")

    /**
     * The four logout causes use readable string values instead of numeric codes, like the login
     * event's Action enum.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        KICK_OUT("kick_out", "踢出"),
        TOKEN_EXPIRE("token_expire", "token过期"),
        USER_BANNED("user_banned", "封禁"),
        INITIATIVE("initiative", "主动"),
    }
}
