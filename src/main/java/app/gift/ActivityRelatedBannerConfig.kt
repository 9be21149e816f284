/*
 * Holds the image and jump URLs of a banner linked to an activity, read from JSON by the extended
 * reflective adapter; ActivityGiftItem counts it as valid only when both URLs are non-empty.
 */
package app.gift

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 活动关联的banner配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityRelatedBannerConfig(
    @SerializedName("id")
    val id: Long,
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("jumpUrl")
    val jumpUrl: String,
) {
    override fun toString(): String {
        return "ActivityRelatedBannerConfig(id=$id, imgUrl=$imgUrl, jumpUrl=$jumpUrl)"
    }
}
