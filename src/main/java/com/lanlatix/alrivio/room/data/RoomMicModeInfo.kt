/*
 * Holds a room's mic mode along with optional video, ludo and game settings, readable and writable
 * by Gson under the serialized names and passable between Android components as a Parcelable. The
 * companion builders create request payloads that carry only the room id and mode, plus video data
 * where needed.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcelable
import com.lanlatix.alrivio.data.LudoGameInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMicModeInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micMode")
    val micMode: Int,
    @SerializedName("videoInfo")
    val videoInfo: VideoInfo? = null,
    @SerializedName("ludoGameInfo")
    val ludoGameInfo: LudoGameInfo? = null,
    @SerializedName("micUserMaxUnprepareSeconds")
    @GsonNullable
    val gameMaxUnPrepareSecond: Int? = null,
    @SerializedName("gameInfo")
    @GsonNullable
    val gameInfo: String? = null
): Parcelable {

    companion object {

        /** [micMode] 需要扩展视频房 */
        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, micMode: Int) : RoomMicModeInfo {
            // The video room mode gets a non-null VideoInfo built with a null argument, while any
            // other mode leaves every optional field null.
            return if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                RoomMicModeInfo(roomId, micMode, VideoInfo(null))
            } else {
                RoomMicModeInfo(roomId, micMode)
            }
        }

        /** 布局转换 */
        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, micMode: Int) : RoomMicModeInfo {
            // Unlike buildRoomMicModeReq, this never attaches VideoInfo, even for the video room
            // mode.
            return RoomMicModeInfo(roomId, micMode)
        }
    }
}
