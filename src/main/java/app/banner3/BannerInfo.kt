package app.banner3

import com.google.gson.annotations.SerializedName

/**
 * One operation banner: its picture and the link a tap opens.
 */
data class BannerInfo(
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("link")
    val link: String = "",
)
