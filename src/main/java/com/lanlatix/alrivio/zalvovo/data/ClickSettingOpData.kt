/*
 * A Parcelable GameToNativeOpData with no fields. writeToParcel emits one int, and the nested
 * creator reads that int before returning a new instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

class ClickSettingOpData() : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ClickSettingOpDataCreator :
        Parcelable.Creator<ClickSettingOpData> {
        override fun createFromParcel(parcel: Parcel): ClickSettingOpData {
            // Reading the int keeps the parcel position consistent with writeToParcel, and its
            // value is ignored.
            parcel.readInt()
            return ClickSettingOpData()
        }

        override fun newArray(size: Int): Array<ClickSettingOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickSettingOpData> = ClickSettingOpDataCreator()
    }

}
