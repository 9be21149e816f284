/*
 * Carries a user's name, id and avatar URL as a Parcelable data class.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPUserInfo(
    var name: String,
    var id: Long,
    var avatarUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeLong(id)
            writeString(avatarUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<CPUserInfo> {
        override fun createFromParcel(parcel: Parcel): CPUserInfo {
            // The !! asserts make a null string read from the parcel throw NullPointerException,
            // since both string fields are non-null.
            return CPUserInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CPUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
