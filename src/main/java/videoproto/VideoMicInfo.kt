package videoproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A room's seat info as the video room reads it: only its mic modes, by key ("mode", "layout").
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VideoMicInfo(
    @GsonNullable @SerializedName("micModeInfo") val micModeInfo: Map<String, RoomMicInfo>?,
)
