/*
 * Stands for the entry that adds an image or video. It has an empty path and uri and a time of
 * zero, and it is written to a Parcel as just the name of its media type.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 添加图片/视频
 */
data class AddInfo(val mediaType: MediaType) : MediaInfo("", "", 0L), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType.name)
    }

    companion object CREATOR : Parcelable.Creator<AddInfo> {
        override fun createFromParcel(parcel: Parcel): AddInfo {
            // valueOf throws if the stored name matches no MediaType constant.
            return AddInfo(MediaType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AddInfo?> {
            return arrayOfNulls(size)
        }
    }
}
