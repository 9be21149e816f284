/*
 * Stamps a cache key with elapsed realtime when it becomes exclusive and zeroes the stamp when it
 * stops; repeating the same state keeps the first stamp and only logs.
 */
package com.opensource.svgaplayer.control

import android.os.SystemClock
import app.log2.Logger2

fun SvgaMemoryCacheKey.onExclusivityChanged(isExclusive: Boolean) {
    Logger2.info(MemoryChecker.TAG,"CacheKey onExclusivityChanged isExclusive = ${isExclusive},contextId = ${contextId}")
    if (isExclusive && exclusiveTimestamp == 0L) {
        exclusiveTimestamp = SystemClock.elapsedRealtime()
    } else if (!isExclusive && exclusiveTimestamp > 0L) {
        exclusiveTimestamp = 0L
    } else {
        Logger2.debug(MemoryChecker.TAG, "isExclusive: ${isExclusive} and lastExclusivedTs: ${exclusiveTimestamp}")
    }
}
