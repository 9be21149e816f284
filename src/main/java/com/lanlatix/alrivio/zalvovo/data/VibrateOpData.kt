/*
 * Carries a vibration request as one duration, bound from the JSON key "duration" and parceled as
 * a single long.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param duration VibrateType.LONG's equals -1L, VibrateType.SHORT's equals 0L.
 */
data class VibrateOpData(@SerializedName("duration") val duration: Long) : GameToNativeOpData(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written raw, so sentinel values such as -1 for LONG survive the round trip, and
        // VibrateType.findByDuration can map them back to a type.
        out.writeLong(duration);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<VibrateOpData> {
        override fun createFromParcel(parcel: Parcel): VibrateOpData {
            val duration = parcel.readLong();
            return VibrateOpData(duration);
        }

        override fun newArray(size: Int): Array<VibrateOpData?> {
            return arrayOfNulls(size);
        }
    }

}
