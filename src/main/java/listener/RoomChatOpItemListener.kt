package listener

import model.ChatOperateItem

/**
 * Told when one of the room chat switch's choices is tapped.
 */
interface RoomChatOpItemListener {
    fun onRoomChatOpItemClick(item: ChatOperateItem)
}
