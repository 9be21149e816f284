/*
 * Describes a video for Gson and for Android parcels. The serialized names map duration to
 * videoDuration and previewUrl to videoImg. writeToParcel and Creator must handle the five fields
 * in the same order.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DiaplayVideoData(
        @SerializedName("duration")
        val videoDuration: Long,
        @GsonNullable
        @SerializedName("name")
        var videoName: String?,
        @SerializedName("videoId")
        var videoId: String,
        @GsonNullable
        @SerializedName("previewUrl")
        val videoImg: String?,
        @GsonNullable
        @SerializedName("videoDesc")
        val videoDesc: String?,
        ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the duration as a long, then four strings in constructor order; Creator reads them
     * back in that same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.videoDuration)
        out.writeString(this.videoName)
        out.writeString(this.videoId)
        out.writeString(this.videoImg)
        out.writeString(this.videoDesc)
    }

    class Creator : Parcelable.Creator<DiaplayVideoData> {
        override fun createFromParcel(parcel: Parcel): DiaplayVideoData {
            // videoId is asserted non-null, so a parcel holding null in that slot throws instead
            // of building an object.
            return DiaplayVideoData(parcel.readLong(), parcel.readString(), parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DiaplayVideoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static CREATOR field, which JvmField exposes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiaplayVideoData> = Creator()
    }
}
