/*
 * Holds one mic seat's user ID and display status, read from JSON by Gson field names and copied
 * through Parcels as a long followed by an int.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMicSeatShowInfo(
    @SerializedName("micUid") val micUid: Long,
    @SerializedName("micSeatShowStatus") val micSeatShowStatus: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMicSeatShowInfo> {
            override fun createFromParcel(parcel: Parcel) = RoomMicSeatShowInfo(
                parcel.readLong(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RoomMicSeatShowInfo>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel, which reads the long before the int; swapping
     * either side misreads both values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(micUid)
        out.writeInt(micSeatShowStatus)
    }
}
