/*
 * Gson model of a mic seat update for one room: seat state as MicSeatsInfo plus an optional map
 * from Long ids to roomproto.MemberData, imported under the alias MicSeatUser.
 */
package app.notify

import roomproto.MemberData as MicSeatUser
import com.lanlatix.alrivio.module.room.data.MicSeatsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsNotify(
    @Must @SerializedName("roomId") val roomId: Long,
    @Must @SerializedName("micInfo") val micSeatsInfo: MicSeatsInfo,
    @GsonNullable @SerializedName("micUserInfo") val micUserInfo: Map<Long, MicSeatUser>?,
)
