package listener

import com.lanlatix.alrivio.room.data.RoomOnMicMode
import roomstate.RoomEvent

/**
 * Listener of the room's attributes; every callback defaults to a no-op.
 */
interface RoomEventListener : RoomEvent {

    fun onRoomConfigChanged(configType: Int, configValue: String) {

    }

    fun onRoomOnMicModeChanged(mode: RoomOnMicMode) {

    }
}
