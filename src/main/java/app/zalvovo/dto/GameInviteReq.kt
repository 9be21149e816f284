/*
 * Request body that pairs a team code with the ids of the players being invited.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class GameInviteReq(
    @SerializedName("teamCode") private val teamCode:String,
    @SerializedName("playerIds") private val playerIds:List<Long>,
)
