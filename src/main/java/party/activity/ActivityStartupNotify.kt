package party.activity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 开播通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityStartupNotify(
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("cover") val cover: String,
    @SerializedName("topic") val topic: String,
    @SerializedName("creator") val creator: Long,
    @SerializedName("creatorImg") val creatorImg: String,
    @SerializedName("creatorDynamicUrl") val creatorDynamicUrl: String?,
    @SerializedName("creatorNick") val creatorNick: String
) {
    // 优先使用动态头像，没有时使用静态头像
    val creatorUrl: String
        get() = if (!creatorDynamicUrl.isNullOrEmpty()) creatorDynamicUrl else creatorImg

}
