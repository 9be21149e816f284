package controller

import room.callback.RoomGuard
import roomstate.RoomEvent

/**
 * The room's mic seats: who sits where, taking and leaving seats, applying for a seat.
 */
interface RoomMicModeService<L : RoomEvent> : RoomGuard<L> {
    fun clearMicSeatSpeaking()
    fun isMicMute(uid: Long): Boolean
}
