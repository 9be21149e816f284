/*
 * A Parcelable GameToNativeOpData that carries no data. Its parcel form is one int, written by
 * writeToParcel and read by the nested creator before it returns a new instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

class ClickRestartOpData() : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ClickRestartOpDataCreator :
        Parcelable.Creator<ClickRestartOpData> {
        override fun createFromParcel(parcel: Parcel): ClickRestartOpData {
            // Reading the int advances the parcel past it, and its value is not used.
            parcel.readInt()
            return ClickRestartOpData()
        }

        override fun newArray(size: Int): Array<ClickRestartOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickRestartOpData> = ClickRestartOpDataCreator()
    }

}
