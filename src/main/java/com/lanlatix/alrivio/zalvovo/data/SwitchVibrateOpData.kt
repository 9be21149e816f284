/*
 * A GameToNativeOpData subtype that holds no data. When parcelled it writes one int 1, and
 * createFromParcel consumes that int and then returns a new object.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 震动开关
 */
class SwitchVibrateOpData : GameToNativeOpData() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object{

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchVibrateOpData> = SwitchVibrateOpDataCreator()
    }

    class SwitchVibrateOpDataCreator : Parcelable.Creator<SwitchVibrateOpData> {
        override fun createFromParcel(`in`: Parcel): SwitchVibrateOpData {
            // This read must mirror the single writeInt, or later reads from the same parcel would
            // start at the wrong offset.
            `in`.readInt()
            return SwitchVibrateOpData()
        }

        override fun newArray(size: Int): Array<SwitchVibrateOpData?> {
            return arrayOfNulls(size)
        }
    }
}
