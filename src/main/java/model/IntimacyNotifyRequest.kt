package model

import com.google.gson.annotations.SerializedName

/**
 * Answers invitation [intimacyId]: [status] is a CoupleHangingStatus value, [type] a CoupleType
 * value.
 */
data class IntimacyNotifyRequest(
    @SerializedName("intimacyId") val intimacyId: String,
    @SerializedName("status") val status: Int,
    @SerializedName("type") val type: Int,
)
