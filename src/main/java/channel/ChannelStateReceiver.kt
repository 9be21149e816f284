package channel

/**
 * Told when the current user enters or leaves a room and its media channel; every hook defaults
 * to a no-op and gets the room id.
 */
interface ChannelStateReceiver {

    fun onEnterRoom(roomId: Long) {
    }

    fun onLeaveRoom(roomId: Long) {
    }

    fun onChannelJoin(roomId: Long) {
    }

    fun onChannelLeave(roomId: Long) {
    }
}
