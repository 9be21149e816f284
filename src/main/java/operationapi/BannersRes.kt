package operationapi

import app.banner3.BannerInfo
import com.google.gson.annotations.SerializedName

/**
 * The banners of each type asked for, keyed by the banner type code.
 */
data class BannersRes(
    @SerializedName("bannerMap")
    val bannerMap: Map<Int, List<BannerInfo>> = emptyMap(),
)
