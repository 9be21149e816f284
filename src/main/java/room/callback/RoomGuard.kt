package room.callback

import roomstate.RoomEvent

/**
 * The seats as the room core reads them: who sits on one, and the speaking marks to clear.
 */
public interface RoomGuard<L : RoomEvent> : RoomStateListener<L>{
    public fun clearMicSeatSpeaking()
    public fun isOnMic(uid: Long): Boolean
}
