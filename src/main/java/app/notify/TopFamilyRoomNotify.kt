/*
 * Describes a top family room read from JSON: the family's id, name and cover, and the uid and
 * avatars of the parent, the best gifter and the best receiver. Each person has a static avatar
 * field and a @GsonNullable dynamic URL. The three display getters merge each pair and prefer the
 * dynamic URL. toString is written out by hand rather than generated.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 顶级家族房
 * @param familyId 家族id
 * @param name 名称
 * @param coverUrl 封面
 * @param parentUid 主播uid
 * @param parentAvatar 主播头像
 * @param bestGifterUid 送礼最多
 * @param bestGifterAvatar 送礼最多头像
 * @param bestReceiverUid 收礼最多
 * @param bestReceiverAvatar 收礼最多头像
 * @param parentAvatarDynamicUrl 主播动态头像
 * @param bestGifterAvatarDynamicUrl 送礼最多动态头像
 * @param bestReceiverAvatarDynamicUrl 收礼最多动态头像
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TopFamilyRoomNotify(

    @SerializedName("familyId")
    val familyId: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("coverUrl")
    val coverUrl: String,

    @SerializedName("parentUid")
    val parentUid: Long,

    @SerializedName("parentAvatar")
    val parentAvatar: String,

    @SerializedName("bestGifterUid")
    val bestGifterUid: Long,

    @SerializedName("bestGifterAvatar")
    val bestGifterAvatar: String,

    @SerializedName("bestReceiverUid")
    val bestReceiverUid: Long,

    @SerializedName("bestReceiverAvatar")
    val bestReceiverAvatar: String,

    @GsonNullable
    @SerializedName("parentAvatarDynamicUrl")
    val parentAvatarDynamicUrl: String?,

    @GsonNullable
    @SerializedName("bestGifterAvatarDynamicUrl")
    val bestGifterAvatarDynamicUrl: String?,

    @GsonNullable
    @SerializedName("bestReceiverAvatarDynamicUrl")
    val bestReceiverAvatarDynamicUrl: String?,
) : Payload {
    /**
     * A null or empty dynamic URL falls back to the static avatar. For example, with
     * bestGifterAvatarDynamicUrl = null the result is bestGifterAvatar, while a non-empty URL is
     * returned unchanged. The two getters below follow the same rule.
     */
    val bestGifterDisplayAvatar: String
        get() = bestGifterAvatarDynamicUrl.orEmpty().ifEmpty { bestGifterAvatar }
    val bestReceiverDisplayAvatar: String
        get() = bestReceiverAvatarDynamicUrl.orEmpty().ifEmpty { bestReceiverAvatar }
    val parentDisplayAvatar: String
        get() = parentAvatarDynamicUrl.orEmpty().ifEmpty { parentAvatar }

    /**
     * Lists every constructor property but none of the display getters. The gifter fields appear
     * under the labels bestSendGiftUid and bestSendGiftAvatar. Because the string is written by
     * hand, any added or renamed property must also be changed here.
     */
    override fun toString(): String {
        return "TopFamilyRoomNotify(familyId=$familyId, name=$name, coverUrl=$coverUrl, parentUid=$parentUid, parentAvatar=$parentAvatar, bestSendGiftUid=$bestGifterUid, bestSendGiftAvatar=$bestGifterAvatar, bestReceiverUid=$bestReceiverUid, bestReceiverAvatar=$bestReceiverAvatar, parentAvatarDynamicUrl=$parentAvatarDynamicUrl, bestGifterAvatarDynamicUrl=$bestGifterAvatarDynamicUrl, bestReceiverAvatarDynamicUrl=$bestReceiverAvatarDynamicUrl)"
    }
}
