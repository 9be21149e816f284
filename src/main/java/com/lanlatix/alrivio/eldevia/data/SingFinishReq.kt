/*
 * Holds a request marking the end of one numbered round of a game in a room. It maps to JSON
 * through the SerializedName keys and is parceled field by field in constructor order.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Like EldeViaStartReq, seqid defaults to the current time in milliseconds when the request is
 * built.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SingFinishReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("round") val round: Int,
    @SerializedName("seqid") val seqid: Long = System.currentTimeMillis()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SingFinishReq> {
        override fun createFromParcel(parcel: Parcel): SingFinishReq {
            // Reads gameId, roomId, round and seqid in the order writeToParcel writes them. round
            // uses readInt as the only Int field, and the parceled seqid overrides the
            // construction-time default.
            return SingFinishReq(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SingFinishReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeLong(roomId)
        parcel.writeInt(round)
        parcel.writeLong(seqid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
