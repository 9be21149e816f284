/*
 * Notification that a backpack item was given in a room to one or more receivers, with the item
 * id, a preview URL and a count, read by the extended reflective adapter. Every field except
 * notifyUserInfo carries the Must annotation. notifyUserInfo alone is GsonNullable and nullable in
 * Kotlin, and it maps user ids to UserInfo.
 */
package app.gift

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 赠送背包物品消息通知
 * @param roomId 房间id
 * @param sender 赠送用户id
 * @param receivers 收礼用户id列表
 * @param goodsId 物品id
 * @param previewUrl 物品预览地址
 * @param giftCount 数量
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SendBackpackItemNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("sender")
    val sender: Long,
    @Must
    @SerializedName("receivers")
    val receivers: List<Long>,
    @Must
    @SerializedName("goodsId")
    val goodsId: Long,
    @Must
    @SerializedName("previewUrl")
    val previewUrl: String,
    @Must
    @SerializedName("giftCount")
    val giftCount: Int,
    @GsonNullable
    @SerializedName("notifyUserInfo")
    val notifyUserInfo: Map<Long, UserInfo>?
) {
    /**
     * The string labels sender as fromUid and receivers as toUidList, matching neither their
     * property names nor their JSON keys.
     */
    override fun toString(): String {
        return "SendBackpackItemNotify(roomId=$roomId, fromUid=$sender, toUidList=$receivers, goodsId=$goodsId, previewUrl=$previewUrl, giftCount=$giftCount, notifyUserInfo=$notifyUserInfo)"
    }
}
