package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 金币转换游戏币的配置信息
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoldGameCoinsConfigInfo(
    // 钻石数
    @SerializedName("diamondNum")
    var diamondNum: Int,
    @SerializedName("giftCoins")
    var giftCoins: Int,
    // 游戏币数
    @SerializedName("gameCoinNum")
    var gameCoinNum: Int,
    // 转换类型
    @SerializedName("exchangeType")
    private var exchangeType: Int,
    // 金币数
    @SerializedName("goldNum")
    var goldNum: Int,
    @SerializedName("id")
    var id: Int
)
