/*
 * Request to leave a room, identified only by its id; two requests are equal when their ids match.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class LeaveRoomReq(
    @SerializedName("roomId")
    private val roomId: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveRoomReq) return false

        return roomId == other.roomId
    }

    override fun hashCode(): Int {
        // Long.hashCode, so any id from 0 up to 2^31 - 1 hashes to itself.
        return roomId.hashCode()
    }

    override fun toString(): String {
        return "LeaveRoomReq(roomId=$roomId)"
    }


}
