/*
 * Response after taking a match order: the order info and voice channel, both marked @Must, plus
 * the unmarked fields hasTakeOrderReward, rewardVoiceChatDuration, rewardCurrency and rewardValue.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TakeMatchOrderRes(
    @SerializedName("matchOrderInfo")
    @Must
    var matchOrderInfo: MatchOrderInfo,

    @SerializedName("matchVoiceChannel")
    @Must
    var channel: Long,

    @SerializedName("hasTakeOrderReward")
    var hasTakeOrderReward: Boolean,

    @SerializedName("rewardVoiceChatDuration")
    var rewardVoiceChatDuration: Long,

    @SerializedName("rewardCurrency")
    var rewardCurrency: Int,

    @SerializedName("rewardValue")
    var rewardValue: Long
) {
    /**
     * The log labels the duration rewardChatDurationS and the reward flag hasReward.
     */
    override fun toString(): String {
        return "TakeMatchOrderRes(orderInfo=$matchOrderInfo, channel=$channel, hasReward=$hasTakeOrderReward, rewardChatDurationS=$rewardVoiceChatDuration, rewardCurrency=$rewardCurrency, rewardValue=$rewardValue)"
    }
}
