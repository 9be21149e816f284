package roomitem

import com.lanlatix.alrivio.room.data.RoomMicMode

/**
 * One choice of the seat layout picker: the layout [mode] and whether the room uses it now.
 */
data class RoomMicLayoutItem(val mode: RoomMicMode, val selected: Boolean)
