package com.lanlatix.alrivio.webview

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import java.io.File

/**
 * What the web cache needs to know before it may be cleared: how many web screens are open, which
 * pages they loaded and whether an H5 game is running.
 */
object WebCacheHelper {

    object NativeGameService {
        private var activityCount = 0
        private var gameCount = 0
        private val loadedUrls = LinkedHashSet<String>()

        fun incrementActivityCount() {
            activityCount++
        }

        fun decrementActivityCount() {
            if (activityCount > 0) activityCount--
        }

        fun recordUrl(url: String) {
            loadedUrls.add(url)
        }

        fun onEnter() {
            gameCount++
        }

        fun onExit() {
            if (gameCount > 0) gameCount--
        }

        fun onWebViewFragmentCreate() = incrementActivityCount()

        fun onWebViewFragmentDestroy() = decrementActivityCount()

        /**
         * A half-screen web game sheet counts as a running game from its create to its destroy.
         */
        fun registerGameListener() = onEnter()

        fun unregisterGameListener() = onExit()

        /**
         * The local page of the game the sheet runs.
         */
        fun setGameUrl(url: String) = recordUrl(url)

        /**
         * The cache may be cleared only while no web screen or H5 game is open.
         */
        fun canClearCache(): Boolean = activityCount == 0 && gameCount == 0

        fun loadedUrls(): Set<String> = loadedUrls
    }

    /**
     * Bytes the web views keep in their cache folder.
     */
    fun getCacheSize(): Long = FileUtils.getFolderSize(cacheDir())

    /**
     * Empties the web views' cache folder, unless a web screen or H5 game is open.
     */
    fun clearCache() {
        if (!NativeGameService.canClearCache()) return
        cacheDir().listFiles()?.forEach { FileUtils.deleteRecursively(it) }
    }

    private fun cacheDir() = File(AppUtil.appContext.cacheDir, "WebView")
}
