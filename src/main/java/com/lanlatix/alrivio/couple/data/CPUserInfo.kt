/*
 * Carries a user's name, id and avatar URL as a Parcelable, written and read back in a fixed
 * order.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPUserInfo(
    var name: String, var id: Long, var avatarUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeLong(id)
            writeString(avatarUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<CPUserInfo> {
        override fun createFromParcel(parcel: Parcel): CPUserInfo? {
            // Fields are read in write order: string, long, string. Each !! throws if the parcel
            // holds a null string in that slot.
            return CPUserInfo(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CPUserInfo?>? {
            return arrayOfNulls(size)
        }
    }
}
