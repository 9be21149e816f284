/*
 * Holds shared web-module state: a count of open web activities, the current URL, a stored set of
 * offline H5 URLs, and logic that clears the web cache when the global web config names a newer
 * version than the stored one. fetchGlobalConfig registers this object as a config listener and
 * checks the current config at once; later changes arrive through onConfigChanged and take the
 * same clearCacheIfNewer path. Clearing is skipped while activityCount is above zero; otherwise
 * the stored version is reset and clearCache2 clears the WebView cache on the main thread and
 * deletes the web directory on a background executor. Other IWebService members go to the object
 * WebModule.createService() returns.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import com.lanlatix.alrivio.config.ConfigChangeListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.webview.IWebService
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import java.io.File
import kotlinx.coroutines.withContext
import common.LazyFactory
import app.log2.Logger2 as Logger
import webconfig.WebConfig as GlobalWebConfig

internal class WebServiceImpl : IWebService by WebModule.createService(), ConfigChangeListener {

    /**
     * Any value above zero makes hasActiveActivity true, which makes doClearCache return without
     * clearing.
     */
    private var activityCount: Int = 0

    val hasActiveActivity: Boolean
        get() = activityCount > 0

    fun incrementActivityCount() {
        activityCount++
    }

    fun decrementActivityCount() {
        activityCount--
    }

    private var currentUrl = ""

    /**
     * Returns this object rather than the delegate, so callers of service reach the members
     * defined here.
     */
    override val service: IWebService
        get() = this

    fun getCurrentUrl(): String {
        return currentUrl
    }

    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    suspend fun getCacheSize(): Long {
        return withContext(Dispatcher.IO) {
            // A null webPath gives a size of 0.
            FilePath.webPath?.let { FileUtils.getFileSize(File(it)) } ?: 0L
        }
    }

    fun addOfflineH5Url(url: String) {
        // The whole set is written back as JSON after each add, including when the URL was already
        // present; if serialization yields null, an empty string is stored.
        offlineH5UrlSet.value.add(url)
        WebLocalService.offlineH5UrlsJson = toJsonString(offlineH5UrlSet.value) ?: ""
    }

    fun getOfflineUrls(): Set<String> {
        return offlineH5UrlSet.value
    }

    /**
     * Returns the live set itself, so changes made through it are only written to storage when
     * addOfflineH5Url next runs.
     */
    fun getOfflineH5UrlSet(): MutableSet<String> {
        return offlineH5UrlSet.value
    }

    fun isBsWebViewShowing(): Boolean {
        return BSWebViewActivity.isRunning()
    }

    /**
     * Built once, on first access, from the stored JSON; if parsing gives null, it starts as an
     * empty insertion-ordered set.
     */
    private val offlineH5UrlSet = LazyFactory.create {
        froJsonErrorNull<MutableSet<String>>(WebLocalService.offlineH5UrlsJson) ?: LinkedHashSet<String>()
    }

    fun fetchGlobalConfig() {
        getGlobalConfigManager().addConfigListener(GlobalConfigType.GLOBAL_WEB_CONFIG, this)
        val values = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_WEB_CONFIG)
        // Only the first config string is used; with no strings, null is passed on.
        clearCacheIfNewer(values?.getOrNull(0))
    }

    override fun onConfigChanged(type: GlobalConfigType, configList: List<String>) {
        when (type) {
            GlobalConfigType.GLOBAL_WEB_CONFIG -> {
                clearCacheIfNewer(configList.getOrNull(0))
            }
            else -> {}
        }
    }

    fun clearCacheIfNewer(configJson: String?) {
        // Config that cannot be parsed ends the check here.
        val clearCacheByConfig = froJsonErrorNull<GlobalWebConfig>(configJson) ?: return

        fun doClearCache(localWebVersion: String, ver: String) {
            if (hasActiveActivity) {
                Logger.info("tag_web_view", "clearCacheByConfig, clear cache in web")
                return
            }
            Logger.info("tag_web_view", "clearCacheByConfig, clear cache")
            // Resetting the stored version means later checks find it empty and skip, until a new
            // version is stored.
            WebLocalService.webVersion = ""
            clearCache2()
            WebViewStatEvent(WebViewStatEvent.Action.CLEAR_CACHE).apply {
                lastVersion.setValue(localWebVersion)
                newVersion.setValue(ver)
            }.reportAsync()
        }

        val ver = WebLocalService.webVersion
        // With no stored version there is nothing to compare, so nothing happens and nothing is
        // logged.
        if (ver.isNotEmpty()) {
            val localVers = ver.split(".")
            if (localVers.size == 3) {
                val clearCacheWebVersion = clearCacheByConfig.clearCacheWebVersion
                if (clearCacheWebVersion.isNotEmpty()) {
                    val splitList = clearCacheWebVersion.split(".")
                    if (splitList.size == 3) {
                        Logger.info("tag_web_view", "clearCacheByConfig, localWebVersion:$ver, clearCacheWebVersion:$clearCacheWebVersion")
                        // Parts are compared as numbers, and a part that does not parse counts as
                        // 0. Example: local 1.2.9 against config 1.3.0 has equal majors and 3 > 2,
                        // so the cache is cleared; local 1.2.10 against config 1.2.9 is not
                        // cleared, because 9 is not greater than 10.
                        val newMajor = StringUtils.toIntOrDefault(splitList[0], 0)
                        val newMinor = StringUtils.toIntOrDefault(splitList[1], 0)
                        val newPatch = StringUtils.toIntOrDefault(splitList[2], 0)
                        val major = StringUtils.toIntOrDefault(localVers[0], 0)
                        val minor = StringUtils.toIntOrDefault(localVers[1], 0)
                        val patch = StringUtils.toIntOrDefault(localVers[2], 0)
                        if ((newMajor > major) ||
                            (newMajor == major && newMinor > minor) ||
                            (newMajor == major && newMinor == minor && newPatch > patch)) {
                            // The active-activity check and the clear both run later, on the main
                            // thread.
                            runOnMainThread { doClearCache(ver, clearCacheWebVersion) }
                        }
                    } else {
                        Logger.warn("tag_web_view", "clearCacheByConfig, clear cache web version split != 3")
                    }
                } else {
                    Logger.info("tag_web_view", "clearCacheByConfig, clear cache web version is empty")
                }
            } else {
                Logger.warn("tag_web_view", "clearCacheByConfig, local web version split != 3")
            }
        }
    }

    fun clearCache2() {
        fun clearWebViewCache() {
            // Only clears when there is a current activity, by building a WeNextWebView on it just
            // to call clearCache.
            AppUtil.getCurrentActivity()?.let {
                WeNextWebView(it).clearCache(true)
            }
        }

        fun deleteCacheDir() {
            FileUtils.deleteFile(FilePath.webPath)
        }
        runOnMainThread { clearWebViewCache() }
        // The directory is deleted on the single executor, so it is not ordered against the
        // main-thread WebView clear.
        Dispatcher.SINGLE.execute { deleteCacheDir() }
    }
}
