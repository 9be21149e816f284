package videoproto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The room's seat push (MIC_PUSH) as the video room reads it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicPushMessage(
    @Must @SerializedName("roomId") val roomId: Long,
    @Must @SerializedName("micInfo") val micInfo: VideoMicInfo,
)
