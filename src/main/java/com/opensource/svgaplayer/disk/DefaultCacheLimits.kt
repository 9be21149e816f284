/*
 * Supplies fixed limits: 10 MiB (10,485,760 bytes) and seven days as milliseconds (604,800,000).
 */
package com.opensource.svgaplayer.disk

import java.util.concurrent.TimeUnit

class DefaultCacheLimits: CacheLimits {
    override val maxSize: Long
        get() = 10L * 1024 * 1024

    override val maxAge: Long
        get() = TimeUnit.MILLISECONDS.convert(7L, TimeUnit.DAYS)
}
