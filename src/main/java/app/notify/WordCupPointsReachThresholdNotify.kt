package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 世界杯-积分达到阈值时的通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WordCupPointsReachThresholdNotify(
    @Must @SerializedName("userInfo") val userInfo: UserInfo,
    @Must @SerializedName("thresholdValue") val thresholdValue: Int,
    @SerializedName("countryFlag") val countryFlag: String
) : Payload
