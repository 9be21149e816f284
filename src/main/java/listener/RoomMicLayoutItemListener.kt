package listener

import roomitem.RoomMicLayoutItem

/**
 * Told when one of the seat layout picker's choices is tapped.
 */
interface RoomMicLayoutItemListener {
    fun onRoomMicLayoutItemClick(item: RoomMicLayoutItem)
}
