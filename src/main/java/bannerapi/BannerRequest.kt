package bannerapi

import com.google.gson.annotations.SerializedName

/**
 * Asks for the banners of the given banner type codes.
 */
data class BannerRequest(
    @SerializedName("types")
    val types: List<Int>,
)
