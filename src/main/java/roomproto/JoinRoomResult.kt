package roomproto

import room.model.OnlineInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import room.model.RoomInfo

/**
 * Answer of a join: the RTC channel to enter with its token, and the room as it is now.
 * An empty [channelToken] is fetched again with the channel token request.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class JoinRoomResult(
    @Must @SerializedName("channelId") val channelId: String,
    @Must @SerializedName("rtcInfo") val rtcInfo: RtcInfo,
    @SerializedName("channelToken") val channelToken: String = "",
    @Must @SerializedName("roomDetail") val roomDetail: RoomInfo,
    @SerializedName("roomType") val roomType: Int = 0,
    @GsonNullable @SerializedName("micModeInfo") val micModeInfo: Map<String, RoomMicModeInfo>? = null,
    @GsonNullable @SerializedName("micSeatInfo") val micSeatInfo: MicSeatsInfo? = null,
    @GsonNullable @SerializedName("onlineInfo") val onlineInfo: OnlineInfo? = null
) {
    /**
     * The RTC engine the room uses, a [com.lanlatix.frame.media.data.RtcType] value.
     */
    data class RtcInfo(@SerializedName("rtcType") val rtcType: Int = 0)
}
