/*
 * Decides whether and how to prompt an in-app update through the Play Core AppUpdateManager,
 * combining Play's update info with a force-update list of version codes read from global config.
 * The constructor subscribes to that config and applies any cached value on the UI thread.
 * Applying a value marks the config as loaded, stores the version codes and runs checkUpdate for
 * the current activity. checkUpdate does nothing before the first config arrives, then chooses
 * between finishing a downloaded update, an immediate flow or a throttled flexible flow. A
 * download that finishes later is caught by the install-state listener, which offers a restart
 * dialog.
 */
package com.lanlatix.alrivio.update

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.alrivio.config.ConfigChangeListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.storage.AppPref
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import app.log2.Logger2

class UpdateManager : UpdateChecker, ConfigChangeListener {

    /**
     * Version codes parsed from config; entries are only added, never removed, so codes from
     * earlier config values still count.
     */
    private val forceUpdateVersions = mutableSetOf<Int>()
    /**
     * Gate for checkUpdate; it stays false until applyConfigOnMain has run once, so no check
     * happens if the config never arrives.
     */
    private var configLoaded = false

    /**
     * Held weakly so the long-lived manager does not keep a finished activity alive; startUpdate
     * silently does nothing once the reference is cleared.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    private val appUpdateManagerLazy = lazy { AppUpdateManagerFactory.create(AppUtil.getContext()) }
    private val appUpdateManager: AppUpdateManager
        get() = appUpdateManagerLazy.value

    private val installStateListenerLazy = lazy {
        // One listener instance is created lazily and shared, so each checkUpdate call registers
        // this same object.
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showCompleteUpdateDialog()
            }
        }
    }
    private val installStateListener: InstallStateUpdatedListener
        get() = installStateListenerLazy.value

    init {
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_FORCE_UPDATE, this)
        globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_FORCE_UPDATE)?.let {
            applyConfigAsync(it)
        }
    }

    override fun checkUpdate(activity: FragmentActivity) {
        if (!configLoaded) return
        activityRef = WeakReference(activity)
        // The branches are tried in order: a finished download wins over a developer-triggered
        // update in progress, which wins over a newly available update.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            Logger2.info("tag_update", "check update success, availableVersionCode:${info.availableVersionCode()}")
            when {
                info.installStatus() == InstallStatus.DOWNLOADED -> {
                    showCompleteUpdateDialog()
                }
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    startUpdate(info, AppUpdateType.IMMEDIATE)
                }
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    when {
                        isForceUpdateByVersion() -> {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        }
                        // 5 is the highest update priority
                        info.updatePriority() == 5 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        }
                        (info.clientVersionStalenessDays() ?: 0) >= 0 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                            val lastShowUpdateTime = AppPref.startFlexUpdateTime
                            val currentTime = System.currentTimeMillis()
                            // Ordering the two timestamps with min and max keeps the day count
                            // non-negative even if the stored time is later than now.
                            val gap = DateTimeUtil.daysBetween(Date(min(lastShowUpdateTime, currentTime)), Date(max(lastShowUpdateTime, currentTime)))
                            // The flexible update is offered at most once every 3 days
                            if (gap >= 3) {
                                // The time is saved before startUpdate, so the 3-day wait restarts
                                // even when startUpdate returns early because the activity was
                                // released; e.g. a gap of 2 skips, a gap of 3 resets the time and
                                // starts the flow.
                                AppPref.startFlexUpdateTime = System.currentTimeMillis()
                                startUpdate(info, AppUpdateType.FLEXIBLE)
                            }
                        }
                    }
                }
            }
        }.addOnFailureListener {
            Logger2.info("tag_update", "check update failed, error:$it")
        }
        appUpdateManager.registerListener(installStateListener)
    }

    private fun applyConfigAsync(value: List<String>) {
        runOnUiThread {
            applyConfigOnMain(value)
        }
    }

    private fun applyConfigOnMain(value: List<String>) {
        configLoaded = true
        // Non-numeric entries are dropped, so ["abc", "130"] yields [130].
        val versionCodes = value.mapNotNull { it.toIntOrNull() }
        forceUpdateVersions.addAll(versionCodes)
        // Without a current FragmentActivity no check runs now; configLoaded is still set, so a
        // later checkUpdate call proceeds.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        checkUpdate(activity)
    }

    private fun showCompleteUpdateDialog() {
        // Takes the activity current when the download finishes rather than activityRef; without a
        // FragmentActivity no dialog is shown.
        val currentActivity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.common_update_downloaded))
            .setPositiveText(ResourceUtil.getString(R.string.common_restart))
            .setOnPositive {
                // completeUpdate installs the downloaded update and restarts the app, matching the
                // restart label.
                appUpdateManager.completeUpdate()
            }
            .setShowDefaultCancel(true)
            .setCanceledOnTouchOutside(false)
            .build()
            .show(currentActivity.supportFragmentManager)
    }

    private fun isForceUpdateByVersion(): Boolean {
        if (forceUpdateVersions.isEmpty()) return false
        val versionCode = AppConfig.getVersionCode()
        // True when any configured code exceeds the installed one: installed 120 with [118, 125]
        // forces an immediate update because 125 > 120.
        return forceUpdateVersions.any { it > versionCode }
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo, type: Int) {
        val activity = activityRef?.get() ?: return
        // Failures to launch the flow are logged and swallowed, so they never reach the success
        // listener in checkUpdate.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, type, activity, 2001)
        } catch (exp: Exception) {
            Logger2.error("tag_update", "startUpdate exp:$exp")
        }
    }

    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
        if (configType != GlobalConfigType.GLOBAL_FORCE_UPDATE) return
        applyConfigAsync(config)
    }
}
