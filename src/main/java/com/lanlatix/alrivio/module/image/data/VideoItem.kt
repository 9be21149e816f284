/*
 * Describes a video by URL and pixel size so it can be passed in a Parcel; writeToParcel and
 * createFromParcel handle the fields in the same order: url, width, height.
 */
package com.lanlatix.alrivio.module.image.data

import android.os.Parcel
import android.os.Parcelable

data class VideoItem(val url: String, val width: Int, val height: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // Reads must follow the write order exactly, and a null URL string in the parcel
            // throws a NullPointerException through the !! operator.
            return VideoItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
