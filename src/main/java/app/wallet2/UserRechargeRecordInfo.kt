package app.wallet2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * User充值记录
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserRechargeRecordInfo(
    //充值金额
    @SerializedName("amount") var amount: Int,
    //货币单位
    @SerializedName("currency") var currency: String,
    //金币数量
    @SerializedName("goldCoins") var goldCoins: Int,
    //商户单据号
    @SerializedName("orderId") var orderId: String,
    //充值方式
    @SerializedName("paymentType") var paymentType: String,
    //充值状态
    @SerializedName("status") var status: Int,
    //时间戳
    @SerializedName("ts") var ts: Long,

    //充值失败code
    @GsonNullable @SerializedName(
        "errorCode"
    ) var errorCode: String?,

    @SerializedName("orderNumber") var orderNumber: String,

    //充值来源方用户现有的金币数量
    @GsonNullable @SerializedName(
        "coinsFrom"
    ) var coinsFrom: Long,
    //充值去向方用户原有的金币数量
    @GsonNullable @SerializedName(
        "coinsTo"
    ) var coinsTo: Long,

    //充值渠道
    @GsonNullable @SerializedName(
        "channel"
    ) var channel: String?,
    //充值渠道特定原因,即官方充值原因
    @GsonNullable @SerializedName(
        "reasonFromOfficialRecharge"
    ) var reason: String?
)
