/*
 * Stands for a blank spacer entry in the media list. It carries only its height, which defaults to
 * DisplayUtils.dpToPx(32f), and writes that height as a single int.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.frame.util.DisplayUtils

/**
 * 间隔的距离
 */
data class SpaceInfo(val height: Int = DisplayUtils.dpToPx(32f)) : MediaInfo("", "", 0L), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<SpaceInfo> {
        override fun createFromParcel(parcel: Parcel): SpaceInfo {
            // Passing the stored height explicitly keeps the height that was written instead of
            // working out the default again.
            return SpaceInfo(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SpaceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
