package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * Sent when a web screen opens the mall page.
 */
class MallStat : BaseStatEvent("enter_mall") {
    override val action: StatAction = CommonEventValue.Action.EMPTY
}
