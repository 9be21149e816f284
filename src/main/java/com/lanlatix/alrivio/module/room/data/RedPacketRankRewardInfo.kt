/*
 * Holds one user's entry in a red packet ranking: uid, display data, coins, rank and an optional
 * reward list. It is read from JSON by Gson and carried as a Parcelable. The reward list is
 * parcelled as a presence flag, a count and then each item, and the private constructor reads
 * these back in the same order.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketRankRewardInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("avatar") @GsonNullable val avatar: String?,
    @SerializedName("name") @GsonNullable  val name: String?,
    @SerializedName("coins") val coins: Long,
    @SerializedName("packageId") val packageId: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("rewards") val rewards: List<RewardDetailData>?
) : Parcelable {
    /**
     * The cast from a list of nullable readParcelable results is unchecked, and readParcelable
     * with only a ClassLoader is deprecated on newer Android versions.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) {
            // Each call consumes one element in write order, and this class's loader is used to
            // resolve RewardDetailData.
            parcel.readParcelable<RewardDetailData>(RedPacketRankRewardInfo::class.java.classLoader)
        } as List<RewardDetailData>
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeLong(coins)
        parcel.writeLong(packageId)
        parcel.writeInt(rank)
        // A null list writes only 0. An empty list writes 1 and then 0, which reads back as an
        // empty list, so null and empty stay distinct.
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewards.size)
            // writeParcelable records each item's class before its content so that readParcelable
            // can find its creator.
            rewards.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<RedPacketRankRewardInfo> {
        override fun createFromParcel(parcel: Parcel): RedPacketRankRewardInfo {
            return RedPacketRankRewardInfo(parcel)
        }

        override fun newArray(size: Int): Array<RedPacketRankRewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
