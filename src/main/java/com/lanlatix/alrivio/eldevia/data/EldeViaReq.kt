/*
 * Holds the game, room and round identifiers of a request, which map to JSON through the
 * @SerializedName keys and travel between Android components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("round") val round: Int,
    @SerializedName("seqid") val seqid: Long = System.currentTimeMillis()
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so the stored seqid comes back instead of a
     * new timestamp. gameId is asserted non-null, so a parcel holding null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeLong(roomId)
        parcel.writeInt(round)
        parcel.writeLong(seqid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EldeViaReq> {
        override fun createFromParcel(parcel: Parcel): EldeViaReq = EldeViaReq(parcel)

        override fun newArray(size: Int): Array<EldeViaReq?> = arrayOfNulls(size)
    }
}
