/*
 * A record-audio permission callback that bumps the stored tip count when no rationale should be
 * shown, then, unless only is set, chains into the Bluetooth connect request.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.alrivio.room.datasource.local.RoomLocalService

/**
 * 麦克风权限处理结果回调处理
 */
internal class RoomActivityRequestRecordAudioPermissionClosure(
    private val recordAudioPermissionTipCount: Int,
    private val only: Boolean,
    private val activity: RoomActivity,
) : (Boolean, Boolean) -> Unit {
    override fun invoke(granted: Boolean, shouldShowRationale: Boolean) {
        if (!shouldShowRationale) {
            // The captured count plus one is written, so 0 becomes 1, and granted is ignored.
            RoomLocalService.recordAudioPermissionTipCount = recordAudioPermissionTipCount + 1
        }
        // With only false, the Bluetooth request follows whether or not audio was granted.
        if (!only) {
            activity.requestBluetoothConnectPermission()
        }
    }
}
