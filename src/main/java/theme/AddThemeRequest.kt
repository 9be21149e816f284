package theme

import com.google.gson.annotations.SerializedName

/**
 * A theme the room owner made: its image and, for a dynamic theme, the video or animation.
 */
data class AddThemeRequest(
    @SerializedName("themeImg")
    val imageUrl: String?,
    @SerializedName("themeDynamicResource")
    val resourceUrl: String?
)
