/*
 * Carries a diamond count for an undo item, bound from the JSON key "diamond" and passed through
 * Android parcels as a single int.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UndoItemData(@SerializedName("diamond") val diamond: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds only this int, so createFromParcel must read exactly one int back in
        // the same order.
        out.writeInt(diamond);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<UndoItemData> {
        override fun createFromParcel(parcel: Parcel): UndoItemData {
            val diamond = parcel.readInt();
            return  UndoItemData(diamond);
        }

        override fun newArray(size: Int): Array<UndoItemData?> {
            return arrayOfNulls(size);
        }
    }

}
