/*
 * Holds a server response flag that Gson reads from the JSON key "show" through a custom
 * reflective adapter, and that can also be passed in an Android Parcel. Parceling stores the
 * boolean as an int, 1 for true and 0 for false. The creator reads it back and treats any non-zero
 * int as true.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaEntranceRes(
    @SerializedName("show")
    val show: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(if (show) 1 else 0)
    }

    class CreatorImpl : Parcelable.Creator<EldeViaEntranceRes> {

        override fun createFromParcel(source: Parcel): EldeViaEntranceRes = EldeViaEntranceRes(source.readInt() != 0)

        override fun newArray(size: Int): Array<EldeViaEntranceRes?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EldeViaEntranceRes> = CreatorImpl()
    }
}
