/*
 * Carries one user id as a Parcelable GameToNativeOpData, and Gson maps it to the JSON key uid.
 * The only thing in the parcel is that long.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClickMicOpData(@SerializedName("uid") val uid: Long) : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
    }

    class ClickMicOpDataCreator :
        Parcelable.Creator<ClickMicOpData> {
        override fun createFromParcel(parcel: Parcel): ClickMicOpData {
            // Reads exactly the one long that writeToParcel wrote. Adding a field means writing
            // and reading it in matching order.
            return ClickMicOpData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ClickMicOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickMicOpData> = ClickMicOpDataCreator()
    }

}
