package layout

import com.google.gson.annotations.SerializedName

/**
 * Where a view sits on the screen: its top left [origin] and its [size].
 */
data class Bounds(
    @SerializedName("origin") val origin: Point2,
    @SerializedName("size") val size: Size,
)
