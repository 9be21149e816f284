/*
 * Carries seqId and roomId for a roulette cancel notice. They are read from the JSON keys "seqId"
 * and the lowercase "roomid", and the object can be passed as a Parcelable.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteCancelNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomid")
    val roomId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both values are longs, written with seqId first. createFromParcel must read them in the
        // same order, because a swap would compile and silently exchange the two ids.
        dest.writeLong(seqId)
        dest.writeLong(roomId)
    }

    companion object CREATOR : Parcelable.Creator<RouletteCancelNotify> {
        override fun createFromParcel(
            parcel: Parcel): RouletteCancelNotify {
            return RouletteCancelNotify(
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RouletteCancelNotify?> {
            return arrayOfNulls(size)
        }
    }
}
