/*
 * Reward details attached to a call, written to a Parcel so they can travel inside EnterCallInfo.
 * The four fields are written and read back in a fixed order with no version marker. Adding or
 * reordering a field means changing both methods together.
 */
package com.lanlatix.alrivio.module.call.data

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    val hasReward : Boolean,
    val rewardChatDurationS : Long,
    val rewardCurrency : Int,
    val rewardValue : Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an Int, and the reader turns any nonzero value back into true.
        parcel.writeInt(if (hasReward) 1 else 0)
        parcel.writeLong(rewardChatDurationS)
        parcel.writeInt(rewardCurrency)
        parcel.writeLong(rewardValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardInfo> {
        /**
         * The reads must match writeToParcel exactly: Int, Long, Int, Long.
         */
        override fun createFromParcel(parcel: Parcel): RewardInfo {
            return RewardInfo(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<RewardInfo?> {
            return arrayOfNulls(size)
        }
    }

}
