/*
 * Holds one picture's path, uri and update time, and writes them to and reads them from a Parcel
 * in a fixed field order.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 图片信息
 */
data class ImageInfo(override val filePath: String, override val uri: String, override val lastUpdateTime: Long) :
    MediaInfo(filePath, uri, lastUpdateTime), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes must match the reads in createFromParcel: path, then uri, then time. isChecked and
     * number are not written, so a copy read back starts unchecked with number 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(uri)
        parcel.writeLong(lastUpdateTime)
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            // The non-null assertions throw if either string was written as null.
            return ImageInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
