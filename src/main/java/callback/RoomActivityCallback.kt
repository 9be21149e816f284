package callback

/**
 * The room screen as the fragments inside it reach it: asks the user whether to close the room
 * and tells [click] the answer.
 */
interface RoomActivityCallback {
    fun showRoomCloseTipDialog(click: (Boolean) -> Unit)
}
