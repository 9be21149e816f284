package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * The room's rocket coins after a gift (URI_ROOM_ROCKET_ADD_COINS_NOTIFY).
 */
data class AddRoomCoinsNotify(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("coins")
    val coins: Long = 0
)
