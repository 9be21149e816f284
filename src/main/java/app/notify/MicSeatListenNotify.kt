/*
 * Notice that a user was kicked from a mic seat, read by Gson through the @JsonAdapter factory.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * JSON keys kickedUid and kickedMicSeat fill uid and micIndex.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatListenNotify(
    @Must @SerializedName("roomId") val roomId: Long,
    @Must @SerializedName("kickedUid") val uid: Long,
    @Must @SerializedName("kickedMicSeat") val micIndex: Int,
    @Must @SerializedName("kickReason") val kickReason: Int,
)
