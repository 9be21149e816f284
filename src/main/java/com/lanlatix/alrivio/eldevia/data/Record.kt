/*
 * Describes one record, with its author, creation time, song id, lyric lines, status and uid. As a
 * ListItem subclass it can be used where a ListItem is expected. It maps to JSON through the
 * SerializedName keys and crosses component boundaries as a Parcelable.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import listitem.ListItem

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class Record(
    @SerializedName("author") val author: String,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("songId") val songId: Long,
    @SerializedName("lyric") val lyric: List<String>,
    @SerializedName("songName") val songName: String,
    @SerializedName("status") val status: Int,
    @SerializedName("uid") val uid: Long
) : Parcelable, ListItem() {
    companion object CREATOR : Parcelable.Creator<Record> {
        override fun createFromParcel(parcel: Parcel): Record {
            // The reads mirror writeToParcel. The two Longs after author are createTime and then
            // songId, so swapping them in either method would exchange those values without any
            // error.
            return Record(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Record?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeLong(createTime)
        parcel.writeLong(songId)
        parcel.writeStringList(lyric)
        parcel.writeString(songName)
        // status is the only Int field, so it needs writeInt here and readInt in createFromParcel,
        // or every later read shifts.
        parcel.writeInt(status)
        parcel.writeLong(uid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
