/*
 * Exposes a DiskLruCache through FileKeyedCache, forwarding each call directly.
 */
package com.opensource.svgaplayer.disk

import com.lanlatix.frame.util.HashUtils
import java.io.File

class LruCacheAdapter(val lruCache: DiskLruCache): FileKeyedCache {
    override fun apply(key: String) {
        lruCache.apply(key)
    }

    override fun toKey(key: Any): String {
        // Keys are the MD5 hex of toString(). They match DefaultFileCache names only when that
        // string equals getSourceString().
        return HashUtils.md5Hex(key.toString())
    }

    override fun fileFor(key: String): File {
        return lruCache.getFile(key)
    }

    override fun remove(key: String) {
        lruCache.delete(key)
    }
}
