/*
 * Drives Play Core split installation for a DynamicModule. install checks foreground, network and
 * Play services in turn. On the first check that fails it reports a custom ErrorCode through
 * module.onFailed. If all pass, it registers the module as a session listener and starts a request
 * for the module's feature name. A successful start stores the session id on the module, and
 * cancel and getSessionState act only when that id is positive. When split install is disabled,
 * install and cancel return at once and isInstalled reports true.
 */
package com.lanlatix.frame.aab.install

import android.os.SystemClock
import com.lanlatix.frame.base2.AAB
import com.lanlatix.frame.base2.DynamicModule
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.aab.util.isPlayServicesAvailable as isGoogleServiceAvailable
import com.lanlatix.frame.aab.util.isSplitInstallDisabled
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isNetworkAvailable
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

internal class ModuleInstaller : Installer {

    /**
     * Created on first use, so the factory runs only when an operation actually needs the manager.
     */
    private val splitInstallManagerLazy = lazy { SplitInstallManagerFactory.create(AAB.getAppContext()) }

    private val splitInstallManager: SplitInstallManager
        get() = splitInstallManagerLazy.value

    /**
     * The lock covers only issuing the request. The success and failure listeners run later,
     * outside it.
     */
    @Synchronized
    override fun install(module: DynamicModule) {
        if (isSplitInstallDisabled()) return
        try {
            val featureName = module.featureName
            if (AppUtil.isBackground()) {
                AAB.logInfo("tag_aab_install", "Ready to download dynamic ${featureName} fail, app enter background.")
                module.onFailed(ErrorCode.NOT_FOREGROUND.code)
            } else if (!isNetworkAvailable()) {
                AAB.logInfo("tag_aab_install", "Ready to download dynamic ${featureName} fail, network is not available.")
                module.onFailed(ErrorCode.NOT_NETWORK_AVAILABLE.code)
            } else if (!isGoogleServiceAvailable(AAB.getAppContext())) {
                AAB.logInfo("tag_aab_install", "Ready to download ${featureName} fail, google service is not available.")
                module.onFailed(ErrorCode.NOT_GOOGLE_SERVICE_AVAILABLE.code)
            } else {
                AAB.logInfo("tag_aab_install", "Start to download ${featureName}")
                val startTime = SystemClock.elapsedRealtime()
                SplitInstallRequest.newBuilder().apply {
                    addModule(featureName)
                }.build().run {
                    // Registering before startInstall lets the module receive state updates from
                    // the start of the session.
                    splitInstallManager.registerListener(module)
                    splitInstallManager.startInstall(this).apply {
                        addOnSuccessListener {
                            // `it` is the new session id. cancel and getSessionState treat 0 or
                            // less as meaning there is no session.
                            module.sessionId = it
                            AAB.logInfo("tag_aab_install", "addOnSuccessListener for downloading dynamic module: ${featureName}")
                        }
                        addOnFailureListener {
                            if (it is SplitInstallException) {
                                val errorCode = it.errorCode
                                AAB.logError("tag_aab_install", "Downloading ${featureName} fail, the errorCode is $errorCode", it)
                                // Only this library code also calls module.register() before the
                                // failure is reported. Every other code goes straight to onFailed.
                                if (errorCode == ErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED.code)
                                    module.register()
                                module.onFailed(errorCode)
                            } else {
                                AAB.logError("tag_aab_install", "Downloading ${featureName} fail, not SplitInstallException.", it)
                                module.onFailed(ErrorCode.NOT_SPLIT_INSTALL_EXCEPTION.code)
                            }
                        }
                        addOnCompleteListener {
                            AAB.logInfo("tag_aab_install", "addOnCompleteListener for downloading dynamic module: ${featureName}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AAB.logError("tag_aab_install", "startInstall caught an exception, ", e)
        }
    }

    override fun cancel(module: DynamicModule) {
        if (isSplitInstallDisabled()) return
        try {
            // Without a positive id, no start has reported success, so there is no session to
            // cancel.
            if (module.sessionId > 0) {
                splitInstallManager.cancelInstall(module.sessionId)
            }
        } catch (e: Exception) {
            AAB.logError("tag_aab_install", "cancelInstall caught an exception, ", e)
        }
    }

    override fun isDownloading(module: DynamicModule): Boolean {
        var result = false
        try {
            result = getSessionState(module)?.let {
                // This equals !isComplete || (isSuccessful && status == DOWNLOADING). A query
                // still pending counts as downloading. For example, a completed successful task
                // with status INSTALLED gives false. A failed task short-circuits before `result`
                // is read.
                !(it.isComplete && !(it.isSuccessful && it.result.status() == SplitInstallSessionStatus.DOWNLOADING))
            } ?: let {
                false
            }
        } catch (e: Exception) {
            AAB.logError("tag_aab_install", "isDownloading caught an exception.", e)
        }
        return result
    }

    override fun isInstalled(module: DynamicModule): Boolean {
        // When split install is disabled, every module counts as installed. Otherwise the module
        // must match an installed name exactly.
        return isSplitInstallDisabled() || getInstalledModuleNames().contains(module.featureName)
    }

    fun getSessionState(module: DynamicModule): Task<SplitInstallSessionState>? {
        if (module.sessionId <= 0) {
            return null
        }
        return splitInstallManager.getSessionState(module.sessionId)
    }

    private fun getInstalledModuleNames(): MutableSet<String> {
        try {
            // On failure an empty set is returned, so isInstalled then reports false.
            return splitInstallManager.installedModules
        } catch (e: Exception) {
            AAB.logError("tag_aab_install", "getInstalledModules caught an exception.", e)
        }
        return mutableSetOf()
    }
}
