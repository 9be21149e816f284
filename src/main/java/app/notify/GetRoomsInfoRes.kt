/*
 * Wraps the WeddingPartyRoomInfo entries read from the JSON key roomInfos.
 */
package app.notify

import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import com.google.gson.annotations.SerializedName

data class GetRoomsInfoRes(
    @SerializedName("roomInfos")
    val roomInfoList:List<WeddingPartyRoomInfo>
)
