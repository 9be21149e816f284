/*
 * Holds one song's data. Gson maps it from the JSON keys given in SerializedName, and Android can
 * pass it between components as a Parcelable. writeToParcel and the CREATOR companion must stay in
 * step: each field is written and read back in constructor order, and lyric is carried as a string
 * list.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaSongData(
    @SerializedName("id") val id: Long,
    @SerializedName("songName") val songName: String,
    @SerializedName("author") val author: String,
    @SerializedName("lyric") val lyric: List<String>,
    @SerializedName("partOneDuration") val partOneDuration: Long,
    @SerializedName("partOneUrl") val partOneUrl: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EldeViaSongData> {
        /**
         * Reads must follow the exact order and types of writeToParcel; a swapped pair of strings
         * would silently exchange songName and author.
         */
        override fun createFromParcel(parcel: Parcel): EldeViaSongData {
            // Each readString and createStringArrayList result is forced non-null with !!, so a
            // parcel holding null in one of those slots throws NullPointerException instead of
            // producing an object.
            return EldeViaSongData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EldeViaSongData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(songName)
        parcel.writeString(author)
        parcel.writeStringList(lyric)
        parcel.writeLong(partOneDuration)
        parcel.writeString(partOneUrl)
        parcel.writeLong(uid)
        parcel.writeString(name)
    }

    /**
     * Zero tells the Parcelable framework that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
