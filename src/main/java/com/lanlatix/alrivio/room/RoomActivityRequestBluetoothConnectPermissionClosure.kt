/*
 * A permission-result callback that bumps the stored Bluetooth connect tip count when no rationale
 * should be shown.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.alrivio.room.datasource.local.RoomLocalService

/**
 * 蓝牙权限处理结果回调处理
 */
internal class RoomActivityRequestBluetoothConnectPermissionClosure(
    private val bluetoothConnectPermissionTipCount: Int,
) : (Boolean, Boolean) -> Unit {
    override fun invoke(granted: Boolean, shouldShowRationale: Boolean) {
        if (!shouldShowRationale) {
            // It stores the captured count plus one, so 2 becomes 3, and the granted flag is not
            // consulted.
            RoomLocalService.bluetoothConnectPermissionTipCount = bluetoothConnectPermissionTipCount + 1
        }
    }
}
