/*
 * Response with mic seat info and an optional Long-keyed map of user data, read by Gson through
 * the @JsonAdapter factory.
 */
package app.notify

import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import roomproto.MemberData as MicSeatUser

/**
 * Map values are roomproto.MemberData, imported as MicSeatUser.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsInfoRes(
    @Must @SerializedName("micInfo") val micSeatsInfo:MicSeatsInfo,
    @GsonNullable @SerializedName("micUserInfo") val micUserInfo:Map<Long, MicSeatUser>?,
)
