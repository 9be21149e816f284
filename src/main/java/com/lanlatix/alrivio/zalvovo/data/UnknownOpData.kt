/*
 * Stands for a game-to-native operation with no payload; its parcel form is one placeholder int.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

class UnknownOpData  : GameToNativeOpData() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<UnknownOpData> {
        override fun createFromParcel(parcel: Parcel): UnknownOpData {
            // Reads and drops the placeholder int written by writeToParcel, keeping the parcel
            // position aligned.
            parcel.readInt();
            return  UnknownOpData();
        }

        override fun newArray(size: Int): Array<UnknownOpData?> {
            return arrayOfNulls(size);
        }
    }
}
