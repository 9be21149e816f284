package theme

import com.google.gson.annotations.SerializedName

/**
 * URI_ROOM_THEME_EXPIRE: the theme in use in the room ran out.
 */
data class RoomThemeExpire(
    @SerializedName("roomId")
    val roomId: Long
)
