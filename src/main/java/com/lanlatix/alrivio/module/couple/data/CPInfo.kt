/*
 * Holds two ids and a wedding time as a Parcelable, so the pair can be passed inside Bundles or
 * Intents.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPInfo(
    var cpId1: Long,
    var cpId2: Long,
    var weddingTime: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three longs in constructor order; createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(cpId1)
            writeLong(cpId2)
            writeLong(weddingTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<CPInfo> {
        override fun createFromParcel(parcel: Parcel): CPInfo {
            return CPInfo(parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<CPInfo?> {
            return arrayOfNulls(size)
        }
    }
}
