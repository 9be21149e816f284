/*
 * Carries a lottery win notice built from JSON through the @JsonAdapter factory: the winner's uid,
 * name, static and dynamic avatar URLs, and coins won. rewardUidDisplayUrl then picks which avatar
 * to show.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * rewardUidDisplayUrl treats null and empty alike. A null or "" rewardUidDynamicUrl falls back to
 * rewardUidImgUrl, and any other value is returned as is.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LotteryRewardNotify(
    // seq id
    @SerializedName("seqId")
    val seqId: Long,

    // 中奖人uid
    @SerializedName("rewardUid")
    val rewardUid: Long,

    // 中奖人昵称
    @SerializedName("rewardUidName")
    val rewardUidName: String,

    // 中奖人头像
    @SerializedName("rewardUidImgUrl")
    val rewardUidImgUrl: String,

    // 中奖人动态头像（如有则优先展示）
    @SerializedName("rewardUidDynamicUrl")
    @GsonNullable
    val rewardUidDynamicUrl: String?,

    // 中奖金币数
    @SerializedName("rewardCoin")
    val rewardCoin: Int,
) : Payload {

    // 显示用的头像（动态头像优先）
    val rewardUidDisplayUrl: String
        get() = rewardUidDynamicUrl.orEmpty().ifEmpty { rewardUidImgUrl }
}
