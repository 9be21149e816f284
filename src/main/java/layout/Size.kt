package layout

import com.google.gson.annotations.SerializedName

/**
 * A size in pixels, as the ludo board reads it.
 */
data class Size(
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
)
