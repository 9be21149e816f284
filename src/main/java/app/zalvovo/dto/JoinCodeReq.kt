/*
 * Request pairing a team code with a game room type, with value equality over both.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class JoinCodeReq(
    @SerializedName("teamCode")
    private val teamCode: String,
    @SerializedName("gameRoomType")
    private val gameRoomType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCodeReq) return false

        if (teamCode != other.teamCode) return false
        if (gameRoomType != other.gameRoomType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamCode.hashCode()
        // The Int is added directly: a team code hash h and room type 2 give 31 * h + 2.
        result = 31 * result + gameRoomType
        return result
    }

    override fun toString(): String {
        return "JoinCodeReq(teamCode=$teamCode, gameType=$gameRoomType)"
    }


}
