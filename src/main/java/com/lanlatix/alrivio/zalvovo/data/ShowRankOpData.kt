/*
 * A GameToNativeOpData subtype with no state. Parcelling writes a single int 1, and
 * createFromParcel reads it back only to advance past it.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 显示排行榜
 */
class ShowRankOpData : GameToNativeOpData() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowRankOpData> = ShowRankOpDataCreator()
    }

    class ShowRankOpDataCreator : Parcelable.Creator<ShowRankOpData> {
        override fun createFromParcel(`in`: Parcel): ShowRankOpData {
            // Skipping this int keeps the read position matched to the one int that writeToParcel
            // wrote.
            `in`.readInt()
            return ShowRankOpData()
        }

        override fun newArray(size: Int): Array<ShowRankOpData?> {
            return arrayOfNulls(size)
        }
    }
}
