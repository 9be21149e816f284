package layout

import com.google.gson.annotations.SerializedName

/**
 * A point on the screen, in pixels.
 */
data class Point2(
    @SerializedName("x") val x: Int,
    @SerializedName("y") val y: Int,
)
