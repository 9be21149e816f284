/*
 * Pairs a RoomMicMode layout with whether it is selected.
 */
package app.notify

import com.lanlatix.alrivio.module.room.data.RoomMicMode

data class RoomMicLayoutItemData(
    val layout:RoomMicMode,
    val selected:Boolean
)
