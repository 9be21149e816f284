package room.callback

import roomstate.RoomEvent

/**
 * release takes no arguments and returns nothing.
 */
public interface RoomGuard<L : RoomEvent> : RoomStateListener<L>{
    public fun release();
    public fun isUserOnline(uid: Long): Boolean
}
