/*
 * Broadcast that another user's help earned a coin reward, with that user's static and optional
 * dynamic avatars and an integer type. It is a Payload and is nested in GlobalRoomBroadcastNotify
 * under inviteRewardNotify.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间-收到助力好友广播
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class InviteRewardNotify(
    //消息唯一id，通过此id判断是否属于同一条消息
    @SerializedName("seqId")
    val seqId: Long,
    //奖励人uid
    @SerializedName("rewardUid")
    val rewardUid: Long,
    //奖励人name
    @SerializedName("rewardUidName")
    val rewardUidName: String,
    //奖励人静态头像
    @SerializedName("rewardUidImgUrl")
    val rewardUidImgUrl: String,
    //奖励人动态头像
    @SerializedName("rewardUidDynamicUrl")
    @GsonNullable val rewardUidDynamicUrl: String?,
    //奖励金币
    @SerializedName("rewardCoin")
    val rewardCoin: Int,
    @SerializedName("type")
    val type:Int,
) : Payload {

    /**
     * Prefers rewardUidDynamicUrl and falls back to rewardUidImgUrl when the dynamic URL is null
     * or empty. This uses the same rule as BriroNixNotify.getAvatarUrl.
     */
    fun getRewardUidAvatarUrl(): String {
        return if (rewardUidDynamicUrl.isNullOrEmpty()) {
            rewardUidImgUrl
        } else {
            // Smart-cast to non-null String because isNullOrEmpty was false.
            rewardUidDynamicUrl
        }
    }
}
