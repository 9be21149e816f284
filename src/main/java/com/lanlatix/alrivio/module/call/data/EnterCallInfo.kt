/*
 * Carries the parameters for entering a call between processes or screens as a Parcelable. It
 * holds the room, the peer, where the entry came from and an optional reward. writeToParcel and
 * createFromParcel must read and write the same fields in the same order. The reward is nested by
 * delegating to RewardInfo's own parcel code.
 */
package com.lanlatix.alrivio.module.call.data

import android.os.Parcel
import android.os.Parcelable

data class EnterCallInfo(
    val roomId: Long,
    val peerUid: Long,
    val from: JoinCallFrom,
    val rewardInfo: RewardInfo? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(peerUid)
        // The enum is stored by constant name, not by its from string. Reading a name that no
        // longer exists makes valueOf throw.
        parcel.writeString(from.name)
        // A 0 or 1 flag comes before the reward, so the reader knows whether RewardInfo fields
        // follow.
        if (rewardInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnterCallInfo> {
        override fun createFromParcel(parcel: Parcel): EnterCallInfo {
            // Reads in write order: roomId, peerUid, the from name, the reward flag, then the
            // reward fields only if the flag is nonzero.
            return EnterCallInfo(
                parcel.readLong(),
                parcel.readLong(),
                JoinCallFrom.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else RewardInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EnterCallInfo?> {
            return arrayOfNulls(size)
        }
    }
}
