package roomdata

import app.notify.DiffItem
import room.model.RoomInfo

/**
 * One room's card in a room list. Two cards are the same item when they show the same room.
 */
data class RoomCardItem(val roomInfo: RoomInfo) : RoomListItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is RoomCardItem && newItem.roomInfo.roomId == roomInfo.roomId
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is RoomCardItem) return false
        val other = newItem.roomInfo
        return other.roomName == roomInfo.roomName &&
            other.roomCoverUrl == roomInfo.roomCoverUrl &&
            other.roomNotice == roomInfo.roomNotice &&
            other.passwordEnabled == roomInfo.passwordEnabled &&
            other.themeImg == roomInfo.themeImg &&
            other.tagInfo == roomInfo.tagInfo
    }
}
