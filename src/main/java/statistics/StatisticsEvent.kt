package statistics

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * A tap on an operation banner, with the link it opens.
 */
class StatisticsEvent(override val action: StatAction) : BaseStatEvent("banner_click") {
    val url = EventParam("url")
}
