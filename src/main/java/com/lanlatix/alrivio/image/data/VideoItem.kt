/*
 * Carries one video's url and pixel size across a Parcel. writeToParcel and createFromParcel must
 * keep the same field order (url, width, height), because the parcel is read back by position.
 */
package com.lanlatix.alrivio.image.data

import android.os.Parcel
import android.os.Parcelable

data class VideoItem(
    val url: String,
    val width: Int,
    val height: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // Reads the fields in the order they were written. A null url string throws here
            // because of the non-null assertion.
            return VideoItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
