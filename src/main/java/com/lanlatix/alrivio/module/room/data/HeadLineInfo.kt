/*
 * Carries a level and an effect path across Android Parcels. writeToParcel and createFromParcel
 * must keep the same field order, int first and then string.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable

data class HeadLineInfo(
    val level: Int,
    val effectPath: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(level)
        out.writeString(effectPath)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeadLineInfo> {
            override fun newArray(size: Int): Array<HeadLineInfo?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): HeadLineInfo {
                // readString()!! throws if the parcel held a null string; the non-null effectPath
                // property keeps that from happening.
                return HeadLineInfo(parcel.readInt(), parcel.readString()!!)
            }
        }
    }
}
