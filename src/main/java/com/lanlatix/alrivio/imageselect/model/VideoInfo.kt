/*
 * Holds one video's path, uri, update time, duration and size, and writes them to a Parcel in the
 * same order that createFromParcel reads them back.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 视频信息
 */
data class VideoInfo(
    override val filePath: String,
    override val uri: String,
    override val lastUpdateTime: Long,
    val duration: Int,
    val size: Long
) : MediaInfo(filePath, uri, lastUpdateTime), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is path, uri, time, duration, size, and changing it on either side shifts every
     * later field. isChecked and number are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(uri)
        parcel.writeLong(lastUpdateTime)
        parcel.writeInt(duration)
        parcel.writeLong(size)
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // A null path or uri read back throws at the non-null assertion.
            return VideoInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
