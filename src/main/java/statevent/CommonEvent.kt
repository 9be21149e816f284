package statevent

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * A general event named by its action, such as entering a room from a link: the room and who
 * invited the user.
 */
class CommonEvent(override val action: StatAction) : BaseStatEvent("common") {
    val roomId = EventParam("room_id")
    val inviter = EventParam("inviter")
    val dialogButton = EventParam("dialog_button")
}
