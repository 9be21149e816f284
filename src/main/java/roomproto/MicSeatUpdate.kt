package roomproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.room.data.MicSeatsInfo

/**
 * MIC_PUSH: a room's seats after a change, with the users sitting on them by uid.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatUpdate(
    @SerializedName("roomId") val roomId: Long,
    @Must @SerializedName("micInfo") val micSeatsInfo: MicSeatsInfo,
    @GsonNullable @SerializedName("micUserInfo") val users: Map<Long, MemberData>? = null
)
