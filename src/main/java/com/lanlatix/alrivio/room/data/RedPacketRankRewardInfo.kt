/*
 * Holds one ranked reward entry for a red packet as JSON or a Parcelable. It pairs a user's uid,
 * coins and rank with the reward items granted to them.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcelable
import com.lanlatix.alrivio.operation.supersupporter.data.RewardItem
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RedPacketRankRewardInfo(
    @SerializedName("uid")
    val uid: Long,
    @GsonNullable
    @SerializedName("avatar")
    val avatar: String?,
    @GsonNullable
    @SerializedName("name")
    val name: String?,
    @SerializedName("coins")
    val coins: Long,
    @SerializedName("packageId")
    val packageId: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("rewards")
    val rewards: List<RewardItem>?
) : Parcelable
