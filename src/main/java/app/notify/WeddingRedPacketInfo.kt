package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 婚礼红包进度
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingRedPacketInfo(
    @SerializedName("showRedPackageTime") val showRedPackageTime: Int,
    @SerializedName("currLevel") val currLevel: Int,
    @SerializedName("currValue") val currValue: Long,
    @SerializedName("isShow") val isShow: Boolean,
    @GsonNullable @SerializedName("levelInfo") val levelInfo: List<RedPacketLevelInfo>?,
    @GsonNullable @SerializedName("rewardInfo") val rewardInfo: List<Any>?
)
