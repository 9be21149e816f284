/*
 * Holds one ranked entry that Gson reads from JSON: the user's uid, rank and coins, a package id,
 * and the list of rewards, each bound to its JSON key.
 */
package app.rocket

import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RankInfo(
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("packageId")
    val packageId: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("rewards")
    val rewards: ArrayList<RewardInfo>,
    @SerializedName("uid")
    val uid: Long,
)
