/*
 * Supplies a fixed one-minute limit (60000 ms) that MemoryChecker uses both as the exclusive-entry
 * lifetime and as the base of its scheduling delay.
 */
package com.opensource.svgaplayer.control

import app.cache.Provider2
import java.util.concurrent.TimeUnit

/**
 * 获取最大缓存剩余时长的默认实现，为MemoryChecker提供依赖
 */
internal class MaxCacheLiveTimeSupplier : Provider2<Long> {
    override fun get(): Long {
        return TimeUnit.MINUTES.toMillis(1)
    }
}
