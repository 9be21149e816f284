/*
 * Describes one song entry with its lyric lines, a first-part duration and URL, and a user id and
 * name, filled from JSON by Gson and made Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order and matching write and read pairs, and the lyric list travels
 * through writeStringList and createStringArrayList.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaSongData(
    /**
     * 歌曲ID
     */
    @SerializedName("id")
    val id: Long,
    /**
     * 歌曲名
     */
    @SerializedName("songName")
    val songName: String,
    /**
     * 作者
     */
    @SerializedName("author")
    val author: String,
    /**
     * 歌词集合
     */
    @SerializedName("lyric")
    val lyric: List<String>,
    /**
     * 原唱时长
     */
    @SerializedName("partOneDuration")
    val partOneDuration: Long,
    /**
     * 原唱H5
     */
    @SerializedName("partOneUrl")
    val partOneUrl: String,
    /**
     * 用户ID
     */
    @SerializedName("uid")
    val uid: Long,
    /**
     * 用户名字
     */
    @SerializedName("name")
    val name: String
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // songName is a String, so it is written with writeString, and the reader must use
        // readString to stay aligned.
        out.writeString(songName)
        out.writeString(author)
        // writeStringList writes the element count and then each string, or -1 for a null list,
        // which createStringArrayList turns back into null.
        out.writeStringList(lyric)
        out.writeLong(partOneDuration)
        out.writeString(partOneUrl)
        out.writeLong(uid)
        out.writeString(name)
    }

    /**
     * Prints the whole lyric list, so the output grows with the number of lyric lines.
     */
    override fun toString(): String {
        return "EldeViaSongData(id=$id, songName=$songName," +
            " author=$author, lyric=$lyric, partOneDuration=$partOneDuration," +
            " partOneUrl=$partOneUrl, uid=$uid, name=$name)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EldeViaSongData> = object : Parcelable.Creator<EldeViaSongData> {

            // The order mirrors writeToParcel. Each !! assumes the writer never wrote null for
            // that field. A null songName, author, lyric list, partOneUrl or name throws here.
            override fun createFromParcel(parcel: Parcel): EldeViaSongData {
                val id = parcel.readLong()
                val songName = parcel.readString()!!
                val author = parcel.readString()!!
                // Paired with writeStringList; an empty lyric list comes back as an empty
                // ArrayList, not null, so the !! passes.
                val lyric = parcel.createStringArrayList()!!
                val partOneDuration = parcel.readLong()
                val partOneUrl = parcel.readString()!!
                val uid = parcel.readLong()
                val name = parcel.readString()!!
                return EldeViaSongData(
                    id,
                    songName,
                    author,
                    lyric,
                    partOneDuration,
                    partOneUrl,
                    uid,
                    name
                )
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<EldeViaSongData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
