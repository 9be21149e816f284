package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * A message sent in a room's public chat; sent to Firebase and AppsFlyer like the other sends.
 */
class MessageSendStatEvent : BaseStatEvent("send_message") {

    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.FIREBASE, ReportType.APPFLY)
}
