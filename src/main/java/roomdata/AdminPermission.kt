package roomdata

import com.google.gson.annotations.SerializedName

/**
 * What one admin of a room may do: each [com.lanlatix.alrivio.room.data.AdminPermissionSetting]
 * value the owner has set, on or off.
 */
data class AdminPermission(
    @SerializedName("permissions") val permissions: Map<Int, Boolean> = emptyMap()
)
