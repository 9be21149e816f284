/*
 * Carries a super-gift reward notice from JSON: a sequence id, the user's uid, name and avatar
 * URL, and the goods name and icon URL. Gson builds it through the factory named in @JsonAdapter.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SuperGiftRewardNotify(
    // seq id
    @SerializedName("seqId")
    val seqId: Long,

    // uid
    @SerializedName("uid")
    val uid: Long,

    // 用户昵称
    @SerializedName("userName")
    val userName: String,

    // 用户头像
    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String,

    // 道具名
    @SerializedName("goodsName")
    val goodsName: String,

    // 道具图标
    @SerializedName("goodsIconUrl")
    val goodsIconUrl: String,
) : Payload
