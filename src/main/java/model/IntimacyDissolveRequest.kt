package model

import com.google.gson.annotations.SerializedName

/**
 * Ends intimacy [intimacyId] of [type] (a CoupleType value).
 */
data class IntimacyDissolveRequest(
    @SerializedName("intimacyId") val intimacyId: String,
    @SerializedName("type") val type: Int,
)
