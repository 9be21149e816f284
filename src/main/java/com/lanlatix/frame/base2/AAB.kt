/*
 * Serves as the single entry point for dynamic module download and installation. It forwards
 * download calls to a lazily built ModuleDownloader and install queries to a lazily built
 * ModuleInstaller, and it relays logging to the settings passed to init. init has to run first,
 * because application and log are lateinit and any earlier logging or getApplication call would
 * throw. After init, the app coming to the foreground and a regained network connection each ask
 * the downloader to start the next queued download, tagged with the reason.
 */
package com.lanlatix.frame.base2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.lanlatix.frame.aab.download.DownloadType
import com.lanlatix.frame.aab.download.Downloader
import com.lanlatix.frame.aab.download.ModuleDownloader
import com.lanlatix.frame.aab.install.Installer
import com.lanlatix.frame.aab.install.ModuleInstaller
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkStateListener as NetworkListener
import com.lanlatix.frame.util.registerNetworkListener
import logging.AabLogger

object AAB : Downloader,
    Installer,
    AabLogger,
    ActivityLifecycleListener,
    NetworkListener {

    private lateinit var application: Application
    private lateinit var log: AabLogger

    /**
     * Optional replacement context set by recreateContext; while it is null, getAppContext returns
     * the application.
     */
    private var appContext: Context? = null

    /**
     * Neither worker is created until a call first needs it.
     */
    private val downloaderLazy = lazy { ModuleDownloader() }
    private val installerLazy = lazy { ModuleInstaller() }

    internal fun init(config: ModuleHost) {
        setApplication(config.application)
        log = config.settings
        AppUtil.registerLifecycleListener(this)
        registerNetworkListener(this)
    }

    override fun logInfo(tag: String, msg: String) {
        log.logInfo(tag, msg)
    }

    override fun logError(tag: String, msg: String, e: Exception?) {
        log.logError(tag, msg, e)
    }

    override fun enqueue(module: DynamicModule) {
        downloader.enqueue(module)
    }

    /**
     * Cancellation and the isDownloading query go to the installer, not the downloader.
     */
    override fun cancel(module: DynamicModule) {
        installer.cancel(module)
    }

    override fun isInstalled(module: DynamicModule): Boolean {
        return installer.isInstalled(module)
    }

    override fun isDownloading(module: DynamicModule): Boolean {
        return installer.isDownloading(module)
    }

    override fun install(module: DynamicModule) {
        installer.install(module)
    }

    override fun downloadNext(type: DownloadType) {
        downloader.downloadNext(type)
    }

    /**
     * 基于当前 Context 重新创建 package Context
     */
    internal fun recreateContext() {
        try {
            // Builds a fresh context for the app's own package from the current one. If this
            // fails, the previous context stays in use and the error is logged.
            setAppContext(getAppContext().createPackageContext(getAppContext().packageName, 0)!!)
        } catch (e: Exception) {
            logError("tag_aab", "createNewContext", e)
        }
    }

    override fun onAppEnterForeground() {
        super.onAppEnterForeground()
        downloader.downloadNext(DownloadType.GO_FOREGROUND)
    }

    override fun onAppEnterBackground() {
        super.onAppEnterBackground()
    }

    private val downloader: Downloader
        get() = downloaderLazy.value
    private val installer: Installer
        get() = installerLazy.value

    internal fun getApplication() = application

    private fun setApplication(application: Application) {
        this.application = application
    }

    internal fun getAppContext() = appContext ?: application

    private fun setAppContext(context: Context?) {
        appContext = context
    }

    /**
     * Losing connectivity does nothing; only a regained connection triggers the next download.
     */
    override fun onNetworkChanged(available: Boolean) {
        if (available) {
            downloader.downloadNext(DownloadType.NET_CONNECTED)
        }
    }
}
