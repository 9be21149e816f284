/*
 * An add-button entry: a MediaInfo with empty path, empty uri and zero time that carries only a
 * media type, parcelled as the enum's name string.
 */
package com.lanlatix.frame.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 添加图片和视频按钮
 */
data class AddInfo(
    val mediaType: MediaType
) : MediaInfo("", "", 0), Parcelable {
    companion object CREATOR : Parcelable.Creator<AddInfo> {
        override fun createFromParcel(parcel: Parcel): AddInfo {
            // The stored name is read back with valueOf, so a null or unknown string throws
            // instead of giving a default.
            return AddInfo(
                mediaType = MediaType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<AddInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaType.name)
    }
}
