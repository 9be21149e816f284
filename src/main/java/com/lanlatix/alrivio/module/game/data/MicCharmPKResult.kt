/*
 * Parcelable entry that pairs a rank and a diamond total with a user. writeToParcel writes rank,
 * then user, then diamonds, and ParcelCreator reads them back in that same order, so the two must
 * change together.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.UserInfo

data class MicCharmPKResult(
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rank)
        // The user's fields go inline through UserInfo, so createFromParcel must read them with
        // UserInfo.CREATOR at this exact position.
        user.writeToParcel(out, flags)
        out.writeLong(diamonds)
    }

    class ParcelCreator : Parcelable.Creator<MicCharmPKResult> {

        override fun createFromParcel(parcel: Parcel): MicCharmPKResult {
            return MicCharmPKResult(parcel.readInt(), UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MicCharmPKResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MicCharmPKResult> = ParcelCreator()
    }
}
