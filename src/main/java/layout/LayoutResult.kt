package layout

import com.google.gson.annotations.SerializedName

/**
 * What the ludo board learns from the host when it has loaded: whether its sound is on, the app's
 * language, the size of the game's surface and where the board view sits on it.
 */
data class LayoutResult(
    @SerializedName("sound") val sound: Boolean,
    @SerializedName("language") val language: String,
    @SerializedName("screenSize") val screenSize: Size,
    @SerializedName("boardBounds") val boardBounds: Bounds,
)
