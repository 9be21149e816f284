package com.lanlatix.alrivio.room

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import closetip.RoomCloseTipListener

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import com.lanlatix.alrivio.room.minimize.manager.minimizeRoomManager
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent

import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager

import toast.ToastUtil

/**
 * 关闭房间提示弹窗回调
 */
class RoomActivityShowRoomCloseTipDialogCloseTipDialogClosure(private val onResult: (isFinish: Boolean) -> Unit,
                                    private val activity: RoomActivity) : RoomCloseTipListener {

    /**
     * 关闭房间
     */
    override fun onRoomCloseClick() {
        // The result is reported before leaving, so the caller sees isFinish true even if leaving
        // is deferred.
        onResult(true)
        minimizeRoomManager.onRoomClose()
        // A PK interceptor gets first chance; when it takes over, it calls leaveRoom itself
        // through the passed lambda.
        val callback = if (PKServiceManager.interceptRoomClose(null) {
                activity.leaveRoom(LeaveRoomReason.INITIATIVE)
            }) {
            true
        } else {
            // Reached only when PK does not intercept; the room leave interceptor may likewise
            // defer leaving to its lambda.
            roomService.getLeaveInterceptor().interceptLeaveRoom(null) {
                activity.leaveRoom(LeaveRoomReason.INITIATIVE)
            }
        }
        // With no interceptor taking over, the room is left right away, so leaveRoom runs once on
        // each path.
        if (!callback) {
            activity.leaveRoom(LeaveRoomReason.INITIATIVE)
        }
    }

    /**
     * 最小化房间
     */
    override fun onRoomMinimizeClick() {
        // Reported as not finishing, since minimizing keeps the room alive.
        onResult(false)
        RoomBaseStatEvent.reportBtnClick(RoomBaseStatEvent.Btn.CLOSE_ROOM, RoomBaseStatEvent.Result.OPEN)
        // Below API 23 there is no overlay permission to check, so the activity just finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.finish()
            return
        }
        if (Settings.canDrawOverlays(activity)) {
            //有权限，直接finish
            activity.finish()
        } else {
            // Once the tip has been shown, it is never shown again; the activity finishes without
            // a floating window permission.
            if (RoomLocalService.getShownOverlayTip2()) {
                activity.finish()
                return
            }
            //没有取得权限，申请权限
            RoomLocalService.setShownOverlayTip(true)
            // The flag is set before the dialog is shown, so cancelling it still counts as shown.
            val dialog =
                CommonDialog.CommonDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.room_float_window_permission_request_title))
                    .setMessage(ResourceUtils.getString(R.string.room_float_window_permission_request_msg))
                    .setOnPositive3 {
                        // 跳转系统悬浮窗权限设置页
                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                        // The package URI opens the settings page for this app rather than the
                        // general list.
                        intent.data = Uri.parse("package:${activity.packageName}")
                        // The grant result comes back through overlayPermissionLauncher, which
                        // handles what follows.
                        activity.overlayPermissionLauncher.launch(intent)
                    }
                    .setOnNegative2 {
                        // Refusing tells the user why no floating window will appear and then
                        // closes the room screen.
                        ToastUtil.show(ResourceUtils.getString(R.string.room_float_window_no_permission))
                        activity.finish()
                    }
                    .setShowDefaultCancel(true).build()
            // The dialog is shown on the activity's fragment manager, so it follows that
            // activity's lifecycle.
            dialog.show(activity.supportFragmentManager)
        }
    }
}
