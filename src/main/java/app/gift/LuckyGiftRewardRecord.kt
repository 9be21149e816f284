/*
 * One lucky-gift reward entry: its creation time, the gift id and icon, the reward amount and a
 * times count, each read from the JSON key of the same name by the extended reflective adapter.
 */
package app.gift

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LuckyGiftRewardRecord(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("giftIcon")
    val giftIcon: String,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("rewardAmount")
    val rewardAmount: Int,
    @SerializedName("times")
    val times: Int
) {
    override fun toString(): String {
        return "LuckyGiftRewardRecord(createTime=$createTime, giftIcon=$giftIcon, giftId=$giftId, rewardAmount=$rewardAmount, times=$times)"
    }
}
