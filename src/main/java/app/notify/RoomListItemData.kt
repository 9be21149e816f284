/*
 * Wraps a WeddingPartyRoomInfo as a DiffItem so room entries can be compared.
 */
package app.notify

import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo

data class RoomListItemData(
    val roomInfo:WeddingPartyRoomInfo
): DiffItem {
    /**
     * Relies on data-class equality, so two items match only when their roomInfo values are equal.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean{
        return newItem == this
    }

    /**
     * Delegates to roomInfo's own areContentsTheSame; any other DiffItem type returns false.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if(newItem is RoomListItemData){
            return roomInfo.areContentsTheSame(newItem.roomInfo)
        }
        return false
    }
}
