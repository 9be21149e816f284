package log

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils

/**
 * Empties the app's cache folder (what the settings' Clear cache counts besides images and web
 * pages); the folder itself stays.
 */
object CacheCleaner {
    fun clear() {
        AppUtil.appContext.cacheDir.listFiles()?.forEach { FileUtils.deleteRecursively(it) }
    }
}
