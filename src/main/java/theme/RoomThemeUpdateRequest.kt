package theme

import com.google.gson.annotations.SerializedName

/**
 * Sets a theme's status for the room, e.g. puts it in use.
 */
data class RoomThemeUpdateRequest(
    @SerializedName("themeId")
    val themeId: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("themeType")
    val themeType: Int
)
