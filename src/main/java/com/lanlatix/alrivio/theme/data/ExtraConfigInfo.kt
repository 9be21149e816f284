/*
 * Holds the level and the list of mic seat decorations, both mapped from JSON by Gson, and parcels
 * them by hand. The parcel gets the level, then the list size, then each decoration's fields
 * written inline with no markers. createFromParcel must read back in exactly that order.
 */
package com.lanlatix.alrivio.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraConfigInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("micSeatDecorateInfos")
    val micSeatDecorateInfos: List<MicSeatDecorateInfo>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        // The size goes first so the reader knows how many items follow. For example, two
        // decorations write the level, the int 2, and then four strings.
        parcel.writeInt(micSeatDecorateInfos.size)
        micSeatDecorateInfos.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraConfigInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraConfigInfo {
            val level = parcel.readInt()
            val listCount = parcel.readInt()
            // The capacity is set to the count read back, so the list does not grow while it is
            // filled.
            val decorateInfos = ArrayList<MicSeatDecorateInfo>(listCount)
            for (i in 0 until listCount) {
                val decorateInfo = MicSeatDecorateInfo.createFromParcel(parcel)
                decorateInfos.add(decorateInfo)
            }
            return ExtraConfigInfo(level, decorateInfos)
        }

        override fun newArray(size: Int): Array<ExtraConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
