package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Push ADMIN_ROOM_PRIVILEGE_NOTIFY: the admins or their permissions in [roomId] changed.
 */
data class AdminPrivilegeNotify(@SerializedName("roomId") val roomId: Long = 0L)
