/*
 * A Parcelable GameToNativeOpData with no fields, marked @Keep. Its parcel form is one int, which
 * writeToParcel writes and the nested creator reads before returning a new instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ClickHelpOpData() : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ClickHelpOpDataCreator :
        Parcelable.Creator<ClickHelpOpData> {
        override fun createFromParcel(parcel: Parcel): ClickHelpOpData {
            // Reading the int keeps the parcel aligned with writeToParcel, and its value is
            // ignored.
            parcel.readInt()
            return ClickHelpOpData()
        }

        override fun newArray(size: Int): Array<ClickHelpOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickHelpOpData> = ClickHelpOpDataCreator()
    }

}
