/*
 * Holds a headline's level and effect path and writes them to a Parcel and reads them back.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable

data class HeadLineInfo(
    val level: Int,
    val effectPath: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeString(effectPath)
    }

    companion object CREATOR : Parcelable.Creator<HeadLineInfo> {
        /**
         * Reads level and then effectPath to match the write order; a null effectPath string makes
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): HeadLineInfo {
            return HeadLineInfo(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HeadLineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
