package uf

import com.google.gson.annotations.SerializedName

/**
 * Room id per uid for the users that are in a room.
 */
data class UsersInRoomStatus(
    @SerializedName("usersInRoomStatus") val usersInRoomStatus: Map<Long, Long>? = null
)
