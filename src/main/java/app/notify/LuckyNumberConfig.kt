package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 幸运数字配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LuckyNumberConfig(
    // 是否启用最大值
    @SerializedName("enableMax")
    val enableMax: Boolean,

    // 最大值
    @SerializedName("maxValue")
    val maxValue: Int,

    // 价格
    @SerializedName("price")
    val price: Int,

    // 幸运数字范围的结束值
    @SerializedName("rangeEnd")
    val rangeEnd: Int,

    // 幸运数字范围的开始值
    @SerializedName("rangeStart")
    val rangeStart: Int,

    // The lucky-number state the chat's emotion rows show
    @SerializedName("luckyNumberStatus")
    val luckyNumberStatus: Int = 0,

    // The state texts before and after a change, and whether the new one is shown
    @SerializedName("showStatusBefore")
    val showStatusBefore: String = "",

    @SerializedName("showStatusAfter")
    val showStatusAfter: String = "",

    @SerializedName("showThis")
    val showThis: Boolean = false,
)
