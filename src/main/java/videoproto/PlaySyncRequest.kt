package videoproto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo

/**
 * The room's mode request (room/setMicMode) as the video room's player sends it: the room stays in
 * [micMode], the video room, whose video takes the state of [videoInfo].
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PlaySyncRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("micMode") val micMode: Int,
    @SerializedName("videoInfo") val videoInfo: YoutubeVideoInfo,
)
