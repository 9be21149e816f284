package model

import com.google.gson.annotations.SerializedName

/**
 * Asks the intimacy status of [uids] for intimacy [type].
 */
data class CoupleStatusRequest(
    @SerializedName("uids") val uids: List<Long>,
    @SerializedName("type") val type: Long,
)
