/*
 * Holds a match response with an optional room id, which Gson reads from the JSON key "roomid",
 * and can be passed in an Android Parcel. Because the id may be absent, parceling writes a
 * presence marker before the value.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaMatchRes(
    @SerializedName("roomid")
    val roomId: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        // A marker of 0 means null and 1 means a long follows. For example, roomId 42 writes 1
        // then 42, and createFromParcel reads 1 and then 42. Both sides must keep this order.
        if (roomId == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeLong(roomId)
        }
    }

    class CreatorImpl : Parcelable.Creator<EldeViaMatchRes> {

        override fun createFromParcel(source: Parcel): EldeViaMatchRes =
            EldeViaMatchRes(if (source.readInt() == 0) null else source.readLong())

        override fun newArray(size: Int): Array<EldeViaMatchRes?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EldeViaMatchRes> = CreatorImpl()
    }
}
