package pkapi

import com.google.gson.annotations.SerializedName

/**
 * Names one single PK by its [pkId].
 */
data class SinglePKIdRequest(@SerializedName("pkId") val pkId: String = "")
