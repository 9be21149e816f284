package protocol

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * CP_WEDDING_LV1/2/3_NOTIFY: a wedding red packet reached level [type] (1 to 3) in room [uid].
 * [region] limits the headline to users of that region; [receivedTime] is stamped on arrival.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketGrabEvent(
    @SerializedName("roomId") val uid: Long,
    @SerializedName("level") val type: Int,
    @GsonNullable @SerializedName("region") val region: String? = null,
) {
    @Transient
    var receivedTime: Long = 0L
}
