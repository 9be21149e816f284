/*
 * An empty spacer entry whose only data is its height in pixels, which defaults to 32 dp converted
 * by DisplayUtils, with empty path and uri and zero time.
 */
package com.lanlatix.frame.imageselect.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * 空列
 */
data class SpaceInfo(
    val height: Int = ScreenUtil.dpToPx(32f),
) : MediaInfo("", "", 0), Parcelable {
    companion object CREATOR : Parcelable.Creator<SpaceInfo> {
        override fun createFromParcel(parcel: Parcel): SpaceInfo {
            return SpaceInfo(
                height = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SpaceInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(height)
    }
}
