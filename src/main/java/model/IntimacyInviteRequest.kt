package model

import com.google.gson.annotations.SerializedName

/**
 * Invites [uid] into an intimacy of [type] (a CoupleType value).
 */
data class IntimacyInviteRequest(
    @SerializedName("uid") val uid: Long,
    @SerializedName("type") val type: Int,
)
