/*
 * Parcelable holder of a rank, a user and a diamond count, written field by field and read back in
 * the same order by CREATOR.
 */
package com.lanlatix.alrivio.pk.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.profile.data.UserInfo

data class CyriVanResult(
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rank)
        dest.writeParcelable(user, flags)
        dest.writeLong(diamonds)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CyriVanResult> {
            // Reads must follow the write order rank, user, diamonds; the user is read with this
            // class's loader and must not be null, or the !! throws.
            override fun createFromParcel(parcel: Parcel) = CyriVanResult(
                rank = parcel.readInt(),
                user = parcel.readParcelable(CyriVanResult::class.java.classLoader)!!,
                diamonds = parcel.readLong(),
            )

            override fun newArray(size: Int): Array<CyriVanResult?> = arrayOfNulls(size)
        }
    }
}
