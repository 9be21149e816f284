/*
 * Exposes room state as LiveData of a triple: two RoomState values and a FlowStateInfo.
 */
package app.room.provider

import androidx.lifecycle.LiveData
import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo

interface RoomStateProvider {
    fun observeRoomState(): LiveData<Triple<RoomState,RoomState,FlowStateInfo>>
}
