package stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * A tap on an emotion of the room's emotion panel, with the emotion tapped.
 */
class ClickEvent(
    override val action: StatAction
) : BaseStatEvent("emotion_click") {
    private val emotionId = EventParam("emotion_id")

    fun emotionId(): EventParam = emotionId
}
