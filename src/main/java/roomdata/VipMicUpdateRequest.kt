package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Turns a super mic switch of the user's room on ([status] 1) or off (0); [type] is the switch,
 * see [SuperMicConfig.model].
 */
data class VipMicUpdateRequest(
    @SerializedName("status") val status: Int,
    @SerializedName("type") val type: Int
)
