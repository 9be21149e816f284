/*
 * Holds a request to start a game in a room. It maps to JSON through the SerializedName keys and
 * is parceled field by field in constructor order.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaStartReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("seqid") val seqid: Long = System.currentTimeMillis()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EldeViaStartReq> {
        override fun createFromParcel(parcel: Parcel): EldeViaStartReq {
            // The parceled seqid is passed explicitly, so a request rebuilt from a parcel keeps
            // its original timestamp instead of taking the current time from the default.
            return EldeViaStartReq(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<EldeViaStartReq?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order gameId, roomId, seqid must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeLong(roomId)
        parcel.writeLong(seqid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
