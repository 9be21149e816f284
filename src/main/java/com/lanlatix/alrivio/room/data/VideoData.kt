/*
 * Describes one video by its duration, name, id, preview image and description. Gson maps it from
 * JSON keys, and components pass it to each other as a Parcelable. equals and hashCode are written
 * out over all five fields, so two instances match only when every field matches. VideoInfo nests
 * it directly inside its own parcel.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VideoData(
    @SerializedName("duration")
    val videoDuration: Long,
    @SerializedName("name")
    var videoName: String,
    @SerializedName("videoId")
    var videoId: String,
    @SerializedName("previewUrl")
    val videoImg: String,
    @SerializedName("videoDesc")
    val videoDesc: String
) : Parcelable {

    /**
     * Requires the exact same class, so an instance of another class never equals a VideoData.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoData

        if (videoDuration != other.videoDuration) return false
        if (videoName != other.videoName) return false
        if (videoId != other.videoId) return false
        if (videoImg != other.videoImg) return false
        if (videoDesc != other.videoDesc) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31 in the same order that equals compares them, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = videoDuration.hashCode()
        result = 31 * result + videoName.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + videoImg.hashCode()
        result = 31 * result + videoDesc.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All fields are non-null, so no presence flags are written; the fields go out in constructor
     * order, and createFromParcel reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(videoDuration)
            writeString(videoName)
            writeString(videoId)
            writeString(videoImg)
            writeString(videoDesc)
        }
    }

    internal class VideoDataCreator : Parcelable.Creator<VideoData> {
        override fun createFromParcel(source: Parcel): VideoData {
            return source.run {
                // The !! assertions throw if the parcel holds a null string, which writeToParcel
                // never writes for these fields.
                VideoData(
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<VideoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static field required by Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoData> = VideoDataCreator()
    }
}
