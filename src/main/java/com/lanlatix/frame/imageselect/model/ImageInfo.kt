/*
 * Holds one image's path, uri and last-update time and moves them across a Parcel, with the
 * CREATOR reading fields in the order writeToParcel writes them.
 */
package com.lanlatix.frame.imageselect.model

import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
    override val filePath: String,
    override val uri: String,
    override val lastUpdateTime: Long
) : MediaInfo(filePath, uri, lastUpdateTime), Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            // Fields must come back in write order (string path, string uri, then long time), and
            // a null string fails at the !! check.
            return ImageInfo(
                filePath = parcel.readString()!!,
                uri = parcel.readString()!!,
                lastUpdateTime = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        out.writeString(uri)
        out.writeLong(lastUpdateTime)
    }
}
