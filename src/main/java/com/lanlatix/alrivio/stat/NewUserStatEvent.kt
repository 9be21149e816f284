package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Sent when a login creates a new account; the action is reported empty.
 */
class NewUserStatEvent : BaseStatEvent("new_user") {
    override val action: StatAction = object : StatAction {
        override val value: String = ""
    }
}
