package closetip

/**
 * Choice made in the room close tip dialog: close the room or keep it in the small window.
 */
interface RoomCloseTipListener {
    fun onRoomCloseClick()

    fun onRoomMinimizeClick()
}
