/*
 * Request body carrying the team code used for team matching.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class TeamMatchReq(
    @SerializedName("teamCode") private val teamCode :String
)
