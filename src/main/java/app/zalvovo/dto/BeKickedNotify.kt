/*
 * Gson-mapped message carrying a team code, player id and game id, with value equality over all
 * three fields.
 */
package app.zalvovo.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class BeKickedNotify {
    @SerializedName("teamCode")
    private lateinit var teamCode: String

    @SerializedName("playerId")
    private var playerId: Long = 0

    @SerializedName("gameId")
    private lateinit var gameId: String

    /**
     * Compares all three fields; because teamCode and gameId are lateinit, this, hashCode and
     * toString throw UninitializedPropertyAccessException if either was never assigned.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeKickedNotify) return false

        if (teamCode != other.teamCode) return false
        if (playerId != other.playerId) return false
        if (gameId != other.gameId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamCode.hashCode()
        // Standard 31-multiplier combination; Long.hashCode folds the high and low 32 bits of the
        // id.
        result = 31 * result + playerId.hashCode()
        result = 31 * result + gameId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeKickedNotify(teamCode=$teamCode, playerId=$playerId, gameId=$gameId)"
    }

}
