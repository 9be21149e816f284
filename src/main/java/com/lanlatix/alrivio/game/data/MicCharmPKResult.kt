/*
 * Holds one ranked user with a diamond count so it can travel inside Android Parcels.
 * writeToParcel and createFromParcel must keep the same field order: rank, user, diamonds.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo

data class MicCharmPKResult(
    val rank: Int, val user: UserInfo, val diamonds: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rank)
        dest.writeParcelable(user, flags)
        dest.writeLong(diamonds)
    }

    companion object CREATOR : Parcelable.Creator<MicCharmPKResult> {
        override fun createFromParcel(parcel: Parcel): MicCharmPKResult {
            // The user is read with this class's loader, and the non-null assertion holds for
            // parcels written by writeToParcel, since user is never null.
            return MicCharmPKResult(
                rank = parcel.readInt(),
                user = parcel.readParcelable<UserInfo>(MicCharmPKResult::class.java.classLoader)!!,
                diamonds = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MicCharmPKResult?> {
            return arrayOfNulls(size)
        }
    }
}
