/*
 * Holds a pair of ids and a wedding time as a Parcelable, so the three longs can be passed between
 * Android components.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPInfo(
    var cpId1: Long, var cpId2: Long, var weddingTime: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cpId1)
        out.writeLong(cpId2)
        out.writeLong(weddingTime)
    }

    companion object CREATOR : Parcelable.Creator<CPInfo> {
        override fun createFromParcel(parcel: Parcel): CPInfo? {
            // Reads the three longs in the same order that writeToParcel writes them; reordering
            // either side would swap the fields.
            return CPInfo(parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<CPInfo?>? {
            return arrayOfNulls(size)
        }
    }
}
