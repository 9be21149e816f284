package model

import com.google.gson.annotations.SerializedName

/**
 * Searches the users [fromUid] can invite into an intimacy; [toUid] narrows it to one user.
 */
data class SearchUserRequest(
    @SerializedName("fromUid") val fromUid: Long,
    @SerializedName("toUid") val toUid: Long?,
)
