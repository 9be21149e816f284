package roomdata

import com.lanlatix.alrivio.room.data.AdminPermissionSetting

/**
 * One row of the admin permission list.
 */
data class AdminPermissionItem(val setting: AdminPermissionSetting, var enabled: Boolean)
