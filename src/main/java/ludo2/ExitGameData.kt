/*
 * ExitGameData records a room id and a player id for a player leaving. Both fields are private and
 * have no accessors, so only equals, hashCode, toString and serialization reach them.
 */
package ludo2

import com.google.gson.annotations.SerializedName

/**
 * 用户退出游戏
 */
class ExitGameData {
    @SerializedName("game_room_id")
    private var roomId = 0L

    @SerializedName("player_id")
    private var uid = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExitGameData) {
            return false
        }
        return roomId == other.roomId && uid == other.uid
    }

    override fun hashCode(): Int {
        // The hash mixes both ids. For example, roomId 1 and uid 2 give 1 * 31 + 2 = 33.
        return roomId.hashCode() * 31 + uid.hashCode()
    }

    override fun toString(): String {
        return "ExitGameData(roomId=$roomId, uid=$uid)"
    }
}
