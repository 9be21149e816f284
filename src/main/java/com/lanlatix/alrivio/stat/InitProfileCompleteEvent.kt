/*
 * Reports init_profile_complete straight through AbstractEventReporter; callers may pass an
 * action, which otherwise defaults to the empty common value.
 */
package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventValue

class InitProfileCompleteEvent(
    override val action: EventValue = CommonEventValue.Action.EMPTY
) : AbstractEventReporter("init_profile_complete")
