package anchordata

import com.google.gson.annotations.SerializedName

/**
 * Whether the BD center entry is open to the user.
 */
data class BDCenterInfo(@SerializedName("isBDCenter") val isBDCenter: Boolean)
