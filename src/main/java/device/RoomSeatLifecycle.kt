package device

/**
 * The local mute of a user's voice that a seat asks its template about: a user who takes a seat
 * is heard again.
 */
interface RoomSeatLifecycle {
    fun isUserMute(uid: Long): Boolean

    fun muteUser(uid: Long, mute: Boolean)
}
