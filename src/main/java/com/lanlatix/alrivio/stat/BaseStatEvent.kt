/*
 * Gives analytics events a shared base: each subclass passes its event id, and the action is
 * always the empty common value.
 */
package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventValue

open class BaseStatEvent(
    override val eventId: String
) : AbstractEventReporter(eventId) {

    override val action: EventValue
        get() = CommonEventValue.Action.EMPTY
}
