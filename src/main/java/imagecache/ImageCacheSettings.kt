package imagecache

import android.app.ActivityManager
import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * Whether large pictures such as room backgrounds skip the memory cache: they do on a device that
 * reports itself as low on memory.
 */
class ImageCacheSettings private constructor() {
    fun isMemoryCacheDisabled(): Boolean {
        val manager = AppUtil.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.isLowRamDevice == true
    }

    companion object {
        val instance = ImageCacheSettings()
    }
}
