/*
 * Holds a video's path, uri, update time, duration and size and moves them through a Parcel in a
 * fixed field order.
 */
package com.lanlatix.frame.imageselect.model

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo(
    override val filePath: String,
    override val uri: String,
    override val lastUpdateTime: Long,
    val duration: Int,
    val size: Long,
) : MediaInfo(filePath, uri, lastUpdateTime), Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // Reads string, string, long, int, long, in exactly the order writeToParcel writes
            // them; a mismatch would shift every later value.
            return VideoInfo(
                filePath = parcel.readString()!!,
                uri = parcel.readString()!!,
                lastUpdateTime = parcel.readLong(),
                duration = parcel.readInt(),
                size = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // isChecked and number from MediaInfo are not written, so a restored copy starts unchecked
        // with number 0.
        out.writeString(filePath)
        out.writeString(uri)
        out.writeLong(lastUpdateTime)
        out.writeInt(duration)
        out.writeLong(size)
    }
}
