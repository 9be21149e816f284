package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Asks what [adminUid] may do in [roomId].
 */
data class AdminPermissionQuery(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("adminUid") val adminUid: Long
)
