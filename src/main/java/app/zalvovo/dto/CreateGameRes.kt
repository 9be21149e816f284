/*
 * Gson-mapped result of creating a game: game configuration, expiry time, team code and channel.
 * Setters are private, so callers only read the values, which are filled in during
 * deserialization.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class CreateGameRes {
    @SerializedName("gameConfigInfo")
    lateinit var gameConfigInfo: GameConfigInfo
        private set

    @SerializedName("gameExpireTime")
    var gameExpireTime: Long = 0
        private set

    @SerializedName("teamCode")
    lateinit var teamCode: String
        private set

    @SerializedName("channel")
    var channel: Long = 0
        private set

    /**
     * Equality relies on GameConfigInfo.equals for the configuration, so its definition decides
     * whether two results match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateGameRes) return false

        if (gameConfigInfo != other.gameConfigInfo) return false
        if (gameExpireTime != other.gameExpireTime) return false
        if (teamCode != other.teamCode) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameConfigInfo.hashCode()
        result = 31 * result + gameExpireTime.hashCode()
        result = 31 * result + teamCode.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateGameRes(gameConfigInfo=$gameConfigInfo, gameExpireTime=$gameExpireTime, teamCode=$teamCode, channel=$channel)"
    }
}
