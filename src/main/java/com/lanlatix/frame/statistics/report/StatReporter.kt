package com.lanlatix.frame.statistics.report

/**
 * A reporter that stores events and sends them in batches; the map passed to send may be changed
 * by the reporter.
 */
interface StatReporter {
    fun send(eventId: String, events: MutableMap<String, Any>, immediate: Boolean)

    fun reportLater(events: Map<String, Any>)

    fun reportNow(events: Map<String, Any>)
}
