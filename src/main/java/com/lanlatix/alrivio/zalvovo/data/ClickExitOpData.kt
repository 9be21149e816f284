/*
 * A Parcelable GameToNativeOpData with no fields. writeToParcel writes one int, and the nested
 * creator reads that int back before building a new instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

class ClickExitOpData() : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ClickExitOpDataCreator :
        Parcelable.Creator<ClickExitOpData> {
        override fun createFromParcel(parcel: Parcel): ClickExitOpData {
            // The int is read only to move past it in the parcel, and its value is discarded.
            parcel.readInt()
            return ClickExitOpData()
        }

        override fun newArray(size: Int): Array<ClickExitOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickExitOpData> = ClickExitOpDataCreator()
    }

}
