/*
 * Holds a notification that one sender sent a backpack item to a list of receivers, mapped by
 * Gson. The JSON keys "sender" and "receivers" bind to fromUid and toUidList, and notifyUserInfo
 * is the only property typed as nullable.
 */
package app.couple

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this class's adapter through the named factory instead of its default reflective
 * one.
 */
@JsonAdapter(
     ExtReflectiveTypeAdapterFactory::class,
)
data class SendBackpackItemNotify(
    // 发送者 UID
    @SerializedName("sender")
    @GsonNullable
    var fromUid: Long,

    @SerializedName("receivers")
    @GsonNullable
    var toUidList: List<Long>,

    // goodsId 商品ID
    @SerializedName("goodsId")
    @GsonNullable
    var goodsId: Long,

    // previewUrl 预览Url
    @SerializedName("previewUrl")
    @GsonNullable
    var previewUrl: String,

    // giftCount 数量
    @SerializedName("giftCount")
    @GsonNullable
    var giftCount: Int,

    // notifyUserInfo 用户信息
    @SerializedName("notifyUserInfo")
    @GsonNullable
    var notifyUserInfo: Map<Long, UserInfo>?,
)
