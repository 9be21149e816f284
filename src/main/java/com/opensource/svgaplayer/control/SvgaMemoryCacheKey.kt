/*
 * Cache key that is equal by source string and context id, with the hash computed once at
 * construction.
 */
package com.opensource.svgaplayer.control

import app.cache.HashUtil
import cachekey.CacheKey

class SvgaMemoryCacheKey(private val mSourceString:String,val contextId:Int) : CacheKey{
    override fun getSourceString(): String {
        return mSourceString
    }

    private val hash = HashUtil.hashOf(mSourceString, contextId)

    /**
     * Mutable and left out of equals and hashCode, so changing it never moves the key within a
     * hash map.
     */
    var exclusiveTimestamp : Long = 0


    override fun equals(other: Any?): Boolean {
        if (other !is SvgaMemoryCacheKey) {
            return false
        }

        return this.hash == other.hash && this.contextId == other.contextId && this.mSourceString == other.mSourceString

    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return "SVGAMemoryCacheKey(uriString:${getSourceString()}, contextId:$contextId, hash:$hash)"
    }
}
