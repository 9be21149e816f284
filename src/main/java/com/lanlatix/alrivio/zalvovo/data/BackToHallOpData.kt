/*
 * A Parcelable operation of the GameToNativeOpData family that has no fields. Its parcel form is a
 * single int: writeToParcel writes it, and the nested creator reads it before returning a new
 * instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

class BackToHallOpData() : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BackToHallOpDataCreator :
        Parcelable.Creator<BackToHallOpData> {
        override fun createFromParcel(parcel: Parcel): BackToHallOpData {
            // Reading the int keeps the parcel position aligned with what writeToParcel wrote. The
            // value itself is ignored.
            parcel.readInt()
            return BackToHallOpData()
        }

        override fun newArray(size: Int): Array<BackToHallOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<BackToHallOpData> = BackToHallOpDataCreator()
    }

}
