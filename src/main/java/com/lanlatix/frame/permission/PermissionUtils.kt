/*
 * Checks and requests Android runtime permissions and opens this app's settings screens.
 * hasPermissions checks synchronously through ContextCompat. getPermissions turns the requester's
 * subscription callback into a suspending call that returns a Resource. requestPermissionWithRetry
 * branches on a single permission's result: it shows a CommonDialog to re-request the permission
 * or to open app settings, then reports the outcome through its callback. The settings helpers
 * build intents from AppUtil's context package name, and openNotificationSettings falls back to
 * the app details page when launching fails.
 */
package com.lanlatix.frame.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger

object PermissionUtils {
    fun isRuntimePermissionSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // Below API 23 (M) permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (!isRuntimePermissionSupported()) return true
        // Calling with no permissions counts as having them all.
        if (permissions.isEmpty()) return true
        // Null or empty entries are skipped and the first ungranted entry returns false, so ("",
        // CAMERA) depends only on CAMERA.
        permissions.forEach { p ->
            if (!p.isNullOrEmpty() && ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    /**
     * 全部权限请求
     */
    suspend fun getPermissions(activity: FragmentActivity, permissions: Array<String>) = withContext(Dispatcher.getDispatcher()) {
        // The coroutine stays suspended until the subscriber resumes it. The isActive check
        // ignores emissions that arrive after cancellation or after the first resume, since
        // resuming twice would throw.
        suspendCancellableCoroutine<Resource<Any>> {
            val rxPermissions = getPermissionRequester(activity)
            // Success carries only a placeholder Any. A false emission becomes Failure with
            // PermissionNoGrantError.
            rxPermissions.request(*permissions)
                .subscribe { granted: Boolean ->
                    if (it.isActive) {
                        if (granted) {
                            it.resume(Resource.Success(Any()))
                        } else {
                            it.resume(Resource.Failure(PermissionNoGrantError()))
                        }
                    }
                }
        }
    }

    /**
     * Each call creates a new requester for the given activity.
     */
    fun getPermissionRequester(activity: FragmentActivity) = MediaService(activity)

    fun openAppSettings(activity: Activity?) {
        // A null activity does nothing.
        activity ?: return
        val intent = createAppSettingsIntent()
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * tipCount is only compared with 3. At 3 or more, callback gets isMaxTip true and no dialog is
     * shown. Every other outcome reports isMaxTip false.
     */
    fun requestPermissionWithRetry(
        activity: FragmentActivity,
        permission: String,
        tip: String,
        tipCount: Int,
        callback: (isGranted: Boolean, isMaxTip: Boolean)-> Unit
    ) {
        getPermissionRequester(activity).requestEach(permission).subscribe { permissionData ->
            val permissionName = permissionData.name
            when {
                permissionData.granted -> {
                    callback(true, false)
                }
                // Rationale is shown when the user denied the permission without choosing never
                // ask again, so the system dialog can still be shown again.
                permissionData.shouldShowRequestPermissionRationale -> { // 点击拒绝权限时
                    Logger.d("tag_permission", "$permissionName is denied without ask never again")
                    // For example, tipCount 3 stops here with (false, true), while tipCount 2
                    // falls through to the retry dialog.
                    if (tipCount >= 3) {
                        callback(false, true)
                        return@subscribe
                    }
                    val dialog = CommonDialog.CommonDialogBuilder()
                        .setMessage(tip)
                        .setOnPositive {
                            // The positive button re-requests only this permission and forwards
                            // the new result.
                            getPermissionRequester(activity).request(permissionName).subscribe { granted ->
                                if (granted) {
                                    callback(true, false)
                                } else {
                                    Logger.d("tag_permission", "retry $permissionName is denied")
                                    callback(false, false)
                                }
                            }
                        }
                        .setOnNegative {
                            callback(false, false)
                        }
                        .setShowDefaultCancel(true)
                        .build()
                    dialog.show(activity.supportFragmentManager)
                }
                else -> { // 点击拒绝权限并勾选了不再询问
                    // The same limit of 3 applies to permanent denial, where only settings can
                    // grant the permission.
                    if (tipCount >= 3) {
                        callback(false, true)
                    } else {
                        Logger.d("tag_permission", "$permissionName is denied with ask never again")
                        // 打开系统设置页面开启权限
                        val dialog = CommonDialog.CommonDialogBuilder()
                            .setMessage(tip)
                            .setOnPositive {
                                openAppSettings(activity)
                                // This reports false right after launching settings, because
                                // nothing here observes what the user changes there.
                                callback(false, false)
                            }
                            .setOnNegative {
                                callback(false, false)
                            }
                            .setShowDefaultCancel(true)
                            .build()
                        dialog.show(activity.supportFragmentManager)
                    }
                }
            }
        }
    }

    fun createAppSettingsIntent(): Intent{
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package: URI makes the details intent open this app's page rather than a list of apps.
        val uri = Uri.parse("package:${AppUtil.getContext().packageName}")
        intent.data = uri
        return intent
    }

    fun openNotificationSettings(activity: Activity?) {
        val intent = Intent()
        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtil.getContext().packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppUtil.getContext().applicationInfo.uid)
                }
                else -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", AppUtil.getContext().packageName)
                    intent.putExtra("app_uid", AppUtil.getContext().applicationInfo.uid)
                }
            }
            // With a null activity nothing is launched and the fallback is not reached.
            activity?.startActivity(intent)
        } catch (e: Exception) {
            // If starting the activity throws, for example when no activity handles the intent,
            // the app details page is opened instead.
            openAppSettings(activity)
        }
    }
}
