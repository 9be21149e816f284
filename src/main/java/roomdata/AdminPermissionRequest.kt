package roomdata

import com.google.gson.annotations.SerializedName

/**
 * The owner setting [adminUid]'s permissions in the room: each
 * [com.lanlatix.alrivio.room.data.AdminPermissionSetting] value, on or off.
 */
data class AdminPermissionRequest(
    @SerializedName("adminUid") val adminUid: Long,
    @SerializedName("permissions") val permissions: Map<Int, Boolean>,
    @SerializedName("roomId") val roomId: Long
)
