/*
 * Contract for the current room: its info as a result stream or a nullable snapshot, its tags,
 * leaving by room id, the mic list and per-seat lock checks.
 */
package app.room.info

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import app.settings.Result2
import room.model.RoomInfo

interface RoomStateRepository {
    fun observeRoomInfo(): LiveData<Result2<WeddingPartyRoomInfo>>
    fun getRoomInfo(): WeddingPartyRoomInfo?
    fun getTags(): List<String>?
    fun leaveRoom(roomId: Long)
    fun observeMicList(isOnlySeatData: Boolean): LiveData<Result2<RoomInfo>>
    fun isMicLocked(index: Int): Boolean
}
