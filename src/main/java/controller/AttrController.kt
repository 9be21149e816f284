package controller

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import room.callback.RoomQueryApi
import room.model.RoomInfo
import roomdata.LimitTimeGiftConfig
import roomdata.RoomUpdateRequest
import roomstate.RoomEvent

/**
 * The joined room's attributes: its info, settings and configs.
 */
interface AttrController<L : RoomEvent> : RoomQueryApi<L> {
    fun getRoomOnMicMode(): RoomOnMicMode
    suspend fun getRoomInfoList(roomIds: List<Long>, cachedRoomId: Long? = null, areaFirst: Boolean = false): Result2<List<RoomInfo>>
    fun onRoomConfigUpdated(configType: Int, configValue: String)

    /**
     * Sends the changes for the current room; the request's room id is filled in here.
     */
    suspend fun updateRoomInfo(req: RoomUpdateRequest): Result2<Response<Any>>
    suspend fun updateRoomConfig(configType: Int, configValue: String): Result2<Any>
    fun isRoomConfigEnabled(configType: Int): Boolean
    fun getRoomLimitTimeGifts(): List<LimitTimeGiftConfig>
    fun getRoomConfig(configType: Int): List<String>?
    fun getConfigValues(configType: Int): List<String>?
}
