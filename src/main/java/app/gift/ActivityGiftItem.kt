/*
 * Describes one activity with its gift ids and an optional linked banner, read from JSON by the
 * extended reflective adapter. Its helpers pick a display name by language code and check whether
 * the activity has related content.
 */
package app.gift

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 一个活动多个礼物
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityGiftItem(
//  活动id
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameAr")
    val nameAr: String,
    @SerializedName("nameEn")
    val nameEn: String,
//礼物数组关联的leanner
    @SerializedName("relatedBanner")
    val relatedBanner: Long,
    //leanner具体的信息
    @GsonNullable
    @SerializedName("relatedBannerConfig")
    val relatedBannerConfig: ActivityRelatedBannerConfig?,
    @SerializedName("relatedGiftIds")
    val relatedGiftIds: List<Long>,
) {

    /**
     * 根据当前语言类型获取活动名称
     */
    fun getLocalizedName(language: String): String {
        // Only "en" and "zh" match exactly; any other code, including "EN" or "ar", falls back to
        // the Arabic name.
        return when (language) {
            "en" -> nameEn
            "zh" -> name
            else -> nameAr
        }
    }

    /**
     * 判断活动是否有关联内容（礼物或bannerConfig）
     */
    fun hasRelatedContent(): Boolean {
        // A null config with an empty gift list gives false; either one alone is enough for true.
        return relatedBannerConfig != null || relatedGiftIds.isNotEmpty()
    }

    /**
     * 判断是否有有效的banner配置
     */
    fun hasValidBannerConfig(): Boolean {
        // Stricter than hasRelatedContent: a config that is present but has an empty image URL or
        // jump URL still gives false.
        return relatedBannerConfig != null &&
               relatedBannerConfig.imgUrl.isNotEmpty() &&
               relatedBannerConfig.jumpUrl.isNotEmpty()
    }

    override fun toString(): String {
        return "ActivityGiftItem(activityId=$id, name=$name, nameAr=$nameAr, nameEn=$nameEn, relatedBanner=$relatedBanner, relatedBannerConfig=$relatedBannerConfig, giftIds=$relatedGiftIds)"
    }
}
