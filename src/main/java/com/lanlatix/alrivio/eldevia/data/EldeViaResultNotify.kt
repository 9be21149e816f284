/*
 * Carries a room's result notification: the room and game identifiers plus a list of per-player
 * EldeViaResultData entries, read from JSON under playerInfoList. As a Parcelable it writes the
 * list as a count followed by each entry's own fields. The parcel constructor reads that count and
 * then that many entries, so both sides must agree on order and element layout.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaResultNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("gameId") val gameId: String,
    @SerializedName("playerInfoList") val resultList: List<EldeViaResultData>
) : Parcelable {
    /**
     * The size read here comes from the writeInt placed before the entries. A count of zero gives
     * an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<EldeViaResultData>(size).apply {
                repeat(size) {
                    add(EldeViaResultData.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeString(gameId)
        parcel.writeInt(resultList.size)
        resultList.forEach {
            // Each item is written inline without a type marker, so reading relies on every
            // element being a EldeViaResultData.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EldeViaResultNotify> {
        override fun createFromParcel(parcel: Parcel): EldeViaResultNotify {
            return EldeViaResultNotify(parcel)
        }

        override fun newArray(size: Int): Array<EldeViaResultNotify?> {
            return arrayOfNulls(size)
        }
    }
}
