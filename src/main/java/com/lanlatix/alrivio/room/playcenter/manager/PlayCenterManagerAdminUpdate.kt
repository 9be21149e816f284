/*
 * Applies an admin add or remove of a play-center item to the manager's dataList, then sends a
 * copy of the list to listeners.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import entry.PartyEntry
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

internal suspend fun PlayCenterManager.applyAdminPlayCenterUpdate(
    isAdd: Boolean,
    addRoomDataBefore: PlayCenterItem?,
    roomData: PlayCenterItem
) {
    if (isAdd) {
        // Adds to an empty list are ignored, while removals always go through.
        if (dataList.size == 0) {
            return
        }
        if (dataList.contains(roomData)) {
            return
        }
        var index = if (addRoomDataBefore == null) -1 else dataList.indexOf(addRoomDataBefore)
        // Without the anchor item, insert right after the red packet entry
        if (index == -1) {
            index = dataList.indexOf(PartyEntry(RoomPlayCenterPartyType.RED_PACKET))
        }
        // If neither the anchor nor the red packet entry is found, index stays -1 and the item
        // goes to position 0.
        dataList.add(index + 1, roomData)
    } else {
        dataList.remove(roomData)
    }
    // Runs after both branches, even a remove that matched nothing.
    notifyPlayCenterDataList(copyDataList())
}
