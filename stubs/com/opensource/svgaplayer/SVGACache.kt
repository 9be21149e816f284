// Stand-in for the SVGAPlayer library's SVGACache (not in the tree, not served): the cache keys of
// remote files. The stand-in parser keeps no downloaded file on disk, so nothing reads as cached.
package com.opensource.svgaplayer

import java.security.MessageDigest

object SVGACache {

    fun buildCacheKey(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

    fun isCached(cacheKey: String): Boolean = false
}
