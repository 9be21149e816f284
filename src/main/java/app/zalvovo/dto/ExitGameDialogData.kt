/*
 * Extends room info with a game record string read from "game_record". Equality and hashing use
 * only that record and ignore the inherited room id and players.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class ExitGameDialogData : GameRoomInfo() {
    @SerializedName("game_record")
    lateinit var gameRecord: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExitGameDialogData) return false
        if (gameRecord != other.gameRecord) return false
        return true
    }

    override fun hashCode(): Int {
        return gameRecord.hashCode()
    }

    override fun toString(): String {
        return "ExitGameDialogData(gameRecord='$gameRecord')"
    }


}
