package anchordata

import com.google.gson.annotations.SerializedName

/**
 * The anchor center's guide texts for a scene; the first is shown.
 */
data class AnchorCenterGuideInfo(@SerializedName("list") val list: List<String>?)
