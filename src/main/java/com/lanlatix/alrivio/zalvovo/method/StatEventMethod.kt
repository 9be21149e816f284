/*
 * Handles "stat" calls by building an event reporter from the request's event id and its events
 * map, then reporting it asynchronously.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.report.callback.ReportCallback
import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue
import app.report.handler.ReportHandler

internal class StatEventMethod: ReportHandler<StatReq, Any> {
    override val methodName: String = "stat"

    override fun handle(data: StatReq, callback: ReportCallback<Any>?) {
        StatEvent(data, data.eventId).apply {
            addParams(data.events)
            reportAsync()
        }
        // Resolves right away with a fresh Any, without waiting for the asynchronous report.
        callback?.resolve(Any())
    }

    class StatEvent(data: StatReq, eventId: String): AbstractEventReporter(eventId) {
        override val action = ActionValue(data)

        class ActionValue(data: StatReq): EventValue {
            // Taken from the "action" entry of the events map, or empty if that entry is absent.
            override val value: String = data.events["action"].orEmpty()
            private val extra: String = ""
        }
    }
}
