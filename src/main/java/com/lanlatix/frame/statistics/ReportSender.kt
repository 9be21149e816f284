package com.lanlatix.frame.statistics

/**
 * The map passed in may be changed by the sender.
 */
interface ReportSender {
    fun send(eventId: String, params: MutableMap<String, Any>, async: Boolean)
}
