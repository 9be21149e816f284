/*
 * Statistics reporter under the "storage" name whose action defaults to the empty common action
 * value.
 */
package statistics.storage

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventValue

class StorageEvent(
    override val action: EventValue = CommonEventValue.Action.EMPTY
): AbstractEventReporter("storage")
