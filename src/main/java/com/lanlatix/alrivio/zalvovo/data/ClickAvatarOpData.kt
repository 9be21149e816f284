/*
 * Carries one user id as a Parcelable GameToNativeOpData, and Gson maps it to the JSON key uid.
 * The parcel holds only that long.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClickAvatarOpData(@SerializedName("uid") val uid: Long) : GameToNativeOpData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
    }

    class ClickAvatarOpDataCreator :
        Parcelable.Creator<ClickAvatarOpData> {
        override fun createFromParcel(parcel: Parcel): ClickAvatarOpData {
            // Reads back the single long that writeToParcel wrote, so any new field must be
            // written and read in the same order.
            return ClickAvatarOpData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ClickAvatarOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickAvatarOpData> = ClickAvatarOpDataCreator()
    }

}
