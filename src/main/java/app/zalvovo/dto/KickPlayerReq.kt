/*
 * Request to remove a player, naming team code, player id and game id, the same three keys
 * BeKickedNotify reads.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class KickPlayerReq(
    @SerializedName("teamCode")
    private val teamCode: String,
    @SerializedName("playerId")
    private val playerId: Long,
    @SerializedName("gameId")
    private val gameId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KickPlayerReq) return false

        if (teamCode != other.teamCode) return false
        if (playerId != other.playerId) return false
        if (gameId != other.gameId) return false

        return true
    }

    /**
     * Standard 31-multiplier combination; playerId contributes Long.hashCode, which XORs its high
     * and low 32 bits, so an id of 5 hashes to 5.
     */
    override fun hashCode(): Int {
        var result = teamCode.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + gameId.hashCode()
        return result
    }

    override fun toString(): String {
        return "KickPlayerReq(teamCode=$teamCode, playerId=$playerId, gameId=$gameId)"
    }


}
