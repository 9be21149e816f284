package model

import com.google.gson.annotations.SerializedName

/**
 * Asks the guardian list of [anotherUserId]; [targetUserInfo] also asks that user's own info.
 */
data class GuardianListRequest(
    @SerializedName("targetUserInfo") val targetUserInfo: Boolean,
    @SerializedName("anotherUserId") val anotherUserId: Long,
)
