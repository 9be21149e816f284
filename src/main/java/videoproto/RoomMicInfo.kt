package videoproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo

/**
 * One entry of a room's mic modes as the video room reads it: the mode and, in the video room, the
 * room's video and how far it played.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMicInfo(
    @SerializedName("micMode") val micMode: Int,
    @GsonNullable @SerializedName("videoInfo") val videoInfo: YoutubeVideoInfo?,
)
