/*
 * Holds a mic-seat invitation notice that Gson builds from JSON through the adapter factory named
 * in @JsonAdapter, not its default reflective adapter. It carries both a single invitedUid and a
 * list invitedUids.
 */
package app.notify

import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * JSON key micSeat fills micIndex, and micModeInfo is the only property declared nullable.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatInviteNotify(
    @Must @SerializedName("roomId") val roomId:Long,
    @SerializedName("invitedUid") val invitedUid:Long,
    @SerializedName("invitedUids") val invitedUids:List<Long>,
    @Must @SerializedName("micSeat") val micIndex:Int,
    @Must @SerializedName("notifyType") val notifyType:Int,
    @SerializedName("inviter") val inviter:Long,
    @SerializedName("upMicRightNow") val upMicRightNow:Boolean,
    @SerializedName("roomMicMode") val roomMicMode:Int,
    @GsonNullable @SerializedName("micModeInfo") val micModeInfo:Map<String, RoomMicModeInfo>?,
)
