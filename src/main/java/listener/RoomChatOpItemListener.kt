package listener

import chat.content.RoomChatOpItem

/**
 * Told when one of the room chat switch's choices is tapped.
 */
interface RoomChatOpItemListener {
    fun onRoomChatOpItemClick(item: RoomChatOpItem)
}
