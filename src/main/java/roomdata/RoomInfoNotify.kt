package roomdata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import room.model.RoomInfo

/**
 * Push ROOM_INFO_NOTIFY: a room's information changed. [roomDetail] is the room as it is now; the
 * other fields name what changed, null (or empty) for what did not. An empty [password] means the
 * password was removed.
 */
data class RoomInfoNotify(
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable @SerializedName("roomDetail") val roomDetail: RoomInfo? = null,
    @GsonNullable @SerializedName("name") val name: String? = null,
    @GsonNullable @SerializedName("cover") val cover: String? = null,
    @GsonNullable @SerializedName("notice") val notice: String? = null,
    @GsonNullable @SerializedName("password") val password: String? = null,
    @GsonNullable @SerializedName("themeA") val themeA: String? = null,
    @GsonNullable @SerializedName("themeB") val themeB: String? = null,
    @GsonNullable @SerializedName("themeC") val themeC: String? = null,
    @GsonNullable @SerializedName("attr") val attr: String? = null
)
