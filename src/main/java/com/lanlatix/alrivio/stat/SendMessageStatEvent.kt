package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * Reported each time a private message is sent successfully; it carries no action.
 */
class SendMessageStatEvent : BaseStatEvent("send_message") {
    override val action: StatAction = CommonEventValue.Action.EMPTY
}
