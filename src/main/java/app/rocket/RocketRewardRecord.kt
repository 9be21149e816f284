/*
 * Records one rocket reward entry for a room: its creation time, the rank held and the rewards
 * given, each read by Gson from its JSON key.
 */
package app.rocket

import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RocketRewardRecord(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("rewards")
    val rewards: List<RewardInfo>
)
