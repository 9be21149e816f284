/*
 * Declares the parameters reported under the "net_monitor" name given to AbstractEventReporter:
 * request, traffic amount, timing and protocol. It has one traffic action, whose value "1" is what
 * gets reported.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class NetMonitorStatEvent(override val action: EventValue): AbstractEventReporter("net_monitor") {
    val uri = EventParam("uri")
    val host = EventParam("host")
    val amount = EventParam("amount")
    val duration = EventParam("duration")
    var protocol = EventParam("protocol")
    var newVersion = EventParam("new_version")

    enum class Action(override val value: String, val desc: String): EventValue {
        TRAFFIC("1", "网络流量")
    }
}
