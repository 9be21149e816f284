/*
 * Holds one diamond change record, read from JSON by Gson through the annotated adapter factory,
 * with each property bound to the key in its SerializedName. Balances appear twice: diamondFrom
 * and diamondTo are numbers, while newAmountChanged and the newDiamondBalance pair are strings. As
 * a data class with mutable properties, its equality and copies cover every constructor property.
 */
package app.wallet2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * User Diamond 消耗&增加记录
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserDiamondRecordInfo(
    //礼物价格
    @SerializedName("amount") var amount: Int,
    //礼物个数
    @SerializedName("giftCount") var giftCount: Int,
    //礼物ID
    @SerializedName("giftId") var giftId: Int,
    //发送者 uid
    @SerializedName("sender") var sender: Int,
    //类型
    @SerializedName("type") var type: Int,
    //时间戳
    @SerializedName("ts") var ts: Long,
    //来源标识
    @SerializedName("source") var source: Long,
    //来源描述
    @SerializedName("sourceDesc") var sourceDesc: String,
    //来源方用户现有的 Diamond 数
    @GsonNullable @SerializedName(
        "diamondFrom"
    ) var diamondFrom: Long,
    //去向方用户原有的 Diamond 数
    @GsonNullable @SerializedName(
        "diamondTo"
    ) var diamondTo: Long,

    //渠道
    @GsonNullable @SerializedName(
        "channel"
    ) var channel: String?,
    //赠送原因
    @GsonNullable @SerializedName(
        "reason"
    ) var reason: String?,
    @SerializedName("newAmountChanged") var newAmountChanged: String,
    @SerializedName("newDiamondBalanceFrom") var newDiamondBalanceFrom: String,
    @SerializedName("newDiamondBalanceTo") var newDiamondBalanceTo: String,
) {
    /**
     * True only when channel is exactly "use_ring" and giftId is 0. A null channel gives false.
     * For example, channel "use_ring" with giftId 5 gives false.
     */
    val isUseRing: Boolean
        get() = channel == "use_ring" && giftId == 0
}
