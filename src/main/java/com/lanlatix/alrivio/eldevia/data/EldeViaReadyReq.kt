/*
 * Holds the request body for a ready action in a game room and can be passed in an Android Parcel.
 * Gson writes the fields under the keys shown. seqid defaults to the current time in milliseconds
 * when the object is built, so requests built at different moments carry different seqids, while
 * copy keeps the same one unless it is given a new value.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaReadyReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micSeat")
    val micSeat: String = "",
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (string, long, string, long) must match the read order in
     * createFromParcel exactly, or the fields are read back into the wrong slots.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(gameId)
        output.writeLong(roomId)
        output.writeString(micSeat)
        output.writeLong(seqid)
    }

    class CreatorImpl : Parcelable.Creator<EldeViaReadyReq> {

        /**
         * The non-null assertions hold for parcels written by writeToParcel, because gameId and
         * micSeat are non-null types and are always written.
         */
        override fun createFromParcel(source: Parcel): EldeViaReadyReq = EldeViaReadyReq(
            source.readString()!!,
            source.readLong(),
            source.readString()!!,
            source.readLong()
        )

        override fun newArray(size: Int): Array<EldeViaReadyReq?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EldeViaReadyReq> = CreatorImpl()
    }
}
