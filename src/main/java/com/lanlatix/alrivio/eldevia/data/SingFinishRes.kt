/*
 * Holds a single Long id that Gson reads from the id key. As a Parcelable it writes and reads
 * exactly that one Long, so its parcel contains nothing else.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SingFinishRes(
    @SerializedName("id") val id: Long
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<SingFinishRes> {
        override fun createFromParcel(parcel: Parcel): SingFinishRes {
            return SingFinishRes(
                parcel.readLong()
            )
        }

        /**
         * Gives the Parcelable framework a null-filled array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<SingFinishRes?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
