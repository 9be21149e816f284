/*
 * Handler for the "stat" report method. It builds an event reporter named by the request's
 * event_id, adds every events entry as a parameter and reports it asynchronously.
 */
package app.report.handler

import app.report.callback.ReportCallback
import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class StatHandler : ReportHandler<StatReqData, Any> {
    override val methodName: String = "stat"

    override fun handle(data: StatReqData, callback: ReportCallback<Any>?) {
        val eventType = data.eventId
        val event = StatEvent(data, eventType)
        event.addParams(data.events)
        event.reportAsync()
    }

    class StatEvent(data: StatReqData, eventId: String) : AbstractEventReporter(eventId) {
        override val action: StatEventAction = StatEventAction(data)

        class StatEventAction(data: StatReqData) : EventValue {
            // Taken from the "action" key of events, or empty if that key is absent; for example,
            // {"action":"click"} gives "click".
            override val value: String = data.events["action"] ?: ""
            val extra: String = ""
        }
    }
}
