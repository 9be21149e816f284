package anchordata

import com.google.gson.annotations.SerializedName

/**
 * A message that could not be handled, with the start of the day it was met on.
 */
data class AnchorMessageRecord(@SerializedName("id") val id: Long, @SerializedName("time") val time: Long)
