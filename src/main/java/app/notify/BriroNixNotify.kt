/*
 * Gson-parsed gift message naming the rewarding user, their avatars and a total count.
 * GlobalRoomBroadcastNotify carries it under the JSON key ramadanGiftSendNotify.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 收到预祝礼物的消息弹框
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BriroNixNotify(
    //消息唯一id，通过此id判断是否属于同一条消息
    @SerializedName("seqId")
    val seqId: Long,
    //奖励人uid
    @SerializedName("uid")
    val rewardUid: Long,
    //奖励人name
    @SerializedName("name")
    val rewardUidName: String,
    //奖励人静态头像
    @SerializedName("avatar")
    val rewardUidImgUrl: String,
    //奖励人动态头像
    @SerializedName("avatarDynamicUrl")
    @GsonNullable val avatarDynamicUrl: String?,
    @SerializedName("totalNum")
    val helpNum: Int,
):Payload{
    /**
     * Returns avatarDynamicUrl when it is neither null nor empty, else rewardUidImgUrl. For
     * example, a null avatarDynamicUrl yields the static URL.
     */
    fun getAvatarUrl(): String {
        return if (avatarDynamicUrl.isNullOrEmpty()) {
            rewardUidImgUrl
        } else {
            // isNullOrEmpty returned false here, so the compiler smart-casts this to a non-null
            // String.
            avatarDynamicUrl
        }
    }
}
