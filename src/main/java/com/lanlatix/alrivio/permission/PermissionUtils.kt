/*
 * Checks and requests Android runtime permissions, and opens the system settings screens for this
 * app. hasPermissions answers straight from the context, while requestPermissionWithRetry and
 * getPermissions go through a request object that createPermissionRequest builds for each call,
 * and they report back through a callback or a suspended result. When a permission is refused,
 * requestPermissionWithRetry shows a CommonDialog whose buttons either ask again or send the user
 * to the screen built by getAppSettingsIntent. Each method that starts a settings screen catches
 * launch failures instead of throwing.
 */
package com.lanlatix.alrivio.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.frame.permission.MediaService as PermissionRequest
import com.lanlatix.frame.permission.MediaService.Permission as PermissionState
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.settings.Result2
import app.log2.Logger2 as Logger

object PermissionUtils {
    /**
     * When this is false, hasPermissions returns true for every input.
     */
    fun isRuntimePermissionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun hasPermissions(context: Context, vararg permissions: String?): Boolean {
        // An empty vararg also counts as granted.
        if (!isRuntimePermissionSupported() || permissions.isEmpty()) return true

        // Null and empty entries are skipped, so ("", CAMERA) with CAMERA granted returns true.
        // The first entry that is not granted returns false at once, without checking the rest.
        permissions.forEach { permission ->
            permission?.takeIf { it.isNotEmpty() }?.let {
                val result = ContextCompat.checkSelfPermission(context, it)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }

        return true
    }

    // 获取授权界面的intent
    fun getAppSettingsIntent(): Intent {
        val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package URI points the details screen at this app, using the package name from
        // AppUtil's context rather than any caller's context.
        localIntent.data = Uri.parse("package:${AppUtil.getContext().packageName}")
        return localIntent
    }

    // 去系统的应用界面
    fun openAppSettings(activity: Activity?) {
        activity ?: return
        // A missing settings activity or any other launch failure is ignored, so the user stays on
        // the current screen.
        try {
            activity.startActivity(getAppSettingsIntent())
        } catch (e: Exception) {
        }
    }

    // 重试申请权限逻辑
    fun requestPermissionWithRetry(
        activity: FragmentActivity,
        permission: String,
        tip: String,
        maxTryNum: Int,
        callback: (grantPermission: Boolean, overMaxTry: Boolean) -> Unit
    ) {
        // Each result from requestEach is handled on its own. A granted permission reports (true,
        // false); otherwise the rationale flag chooses between asking again in the app and sending
        // the user to settings.
        PermissionUtils.createPermissionRequest(activity)
            .requestEach(permission).subscribe(object : (PermissionState) -> Unit {
            override fun invoke(it: PermissionState) {
                val permissionName = it.name
                if (it.granted) {
                    callback(true, false)
                } else {
                    if (it.shouldShowRequestPermissionRationale) {
                        Logger.d("tag_permission", "$permissionName is denied without ask never again")
                        // When maxTryNum is 3 or more, no dialog is shown and the callback gets
                        // overMaxTry = true; with maxTryNum 2, for example, the tip dialog still
                        // appears.
                        if (maxTryNum >= 3) {
                            callback(false, true)
                            return
                        }
                        CommonDialog.Builder()
                            .setMessage(tip)
                            .setOnPositive {
                                // The retry builds a fresh request for the same permission name
                                // and reports only granted or not, never overMaxTry.
                                createPermissionRequest(activity).request(
                                    permissionName
                                ).subscribe (object: (Boolean) -> Unit {
                                    override fun invoke(it: Boolean) {
                                        if (it) {
                                            callback(true, false)
                                        } else {
                                            Logger.d("tag_permission", "retry $permissionName is denied")
                                            callback(false, false)
                                        }
                                    }
                                })
                            }
                            .setOnNegative {
                                callback(false, false)
                            }.setShowDefaultCancel(true).build().show(activity.supportFragmentManager)
                    } else {
                        // In this branch the rationale flag is false, so no second request is
                        // made; the dialog can only open app settings.
                        if (maxTryNum >= 3) {
                            callback(false, true)
                            return
                        }
                        Logger.d("tag_permission", "$permissionName is denied with ask never again")
                        CommonDialog.Builder()
                            .setMessage(tip)
                            .setOnPositive {
                                PermissionUtils.openAppSettings(activity)
                                // The callback reports not granted right after settings is
                                // launched, because the result of the settings screen is not
                                // observed here.
                                callback(false, false)
                            }.setOnNegative {
                                callback(false, false)
                            }.setShowDefaultCancel(true).build().show(activity.supportFragmentManager)
                    }
                }
            }
        })
    }

    fun createPermissionRequest(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)

    // 打开通知权限
    fun openNotificationSettings(activity: Activity?) {
        val intent = Intent()
        try {
            when {
                // SDK 版本 26 及以上
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    // Both branches use the same action; only the extra keys differ by API level.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", AppUtil.getContext().getPackageName())
                    intent.putExtra("android.provider.extra.CHANNEL_ID", AppUtil.getContext().applicationInfo.uid)
                }
                else -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", AppUtil.getContext().getPackageName())
                    intent.putExtra("app_uid", AppUtil.getContext().applicationInfo.uid)
                }
            }
            // A null activity starts nothing and does not reach the fallback.
            activity?.startActivity(intent)
        } catch (e: Exception) {
           // If launching the notification screen throws, the app details screen is tried instead.
           openAppSettings(activity)
        }
    }

    suspend fun getPermissions(activity: FragmentActivity, vararg permissions: String): Result2<Any> {
        // The request starts on the main dispatcher, and the coroutine suspends until the request
        // reports a result.
        return withContext(Dispatcher.main()) {
            return@withContext suspendCancellableCoroutine { continuation ->
                createPermissionRequest(activity)
                    .request(*permissions)
                    .subscribe(object : (Boolean) -> Unit {
                        override fun invoke(it: Boolean) {
                            // A result that arrives after cancellation, or after the continuation
                            // has already resumed, is dropped.
                            if (continuation.isActive) {
                                if (it) {
                                    // Success carries a bare Any(); a refusal becomes a Failure
                                    // wrapping PermissionNoGrantError.
                                    continuation.resume(Result2.Success(Any()))
                                } else {
                                    continuation.resume(Result2.Failure(PermissionNoGrantError()))
                                }
                            }
                        }
                    })
            }
        }
    }
}
