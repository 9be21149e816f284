package videoproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The room's seats (MIC_GET_REQUEST) as the video room reads them.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VideoRoomInfoRes(
    @GsonNullable @SerializedName("micInfo") val micInfo: VideoMicInfo?,
)
