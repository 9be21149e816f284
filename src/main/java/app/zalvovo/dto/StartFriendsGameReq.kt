/*
 * Request body that starts a friends game for the given team code.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class StartFriendsGameReq(
    @SerializedName("teamCode") private val teamCode:String
)
