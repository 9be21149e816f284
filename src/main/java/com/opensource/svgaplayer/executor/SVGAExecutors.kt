/*
 * Hands out the executors for background, disk, network and UI work, each created lazily on first
 * access. A pool from the provider takes precedence. A missing provider or a null property falls
 * back to a private pool.
 */
package com.opensource.svgaplayer.executor

import app.threading.NamedThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SVGAExecutors(val provider: ExecutorProvider?) {

    /**
     * The fallback pool has two fixed threads and an unbounded queue, so tasks wait rather than
     * being rejected. Its core threads may die after 10 idle seconds. The IO and network fallbacks
     * use the same setup.
     */
    val backgroundExecutor by lazy {
        provider?.backgroundExecutor ?: ThreadPoolExecutor(
            2,
            2,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            NamedThreadFactory("svga-bg-executors", 5)
        ).apply { allowCoreThreadTimeOut(true) }
    }
    val ioExecutor by lazy {
        provider?.ioExecutor ?: ThreadPoolExecutor(
            2,
            2,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            NamedThreadFactory("svga-io-executors", 5)
        ).apply { allowCoreThreadTimeOut(true) }
    }
    val uiExecutor: Executor by lazy {
        UiExecutor()
    }
    val networkExecutor by lazy {
        provider?.networkExecutor ?: ThreadPoolExecutor(
            2,
            2,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            NamedThreadFactory("svga-network-executors", 5)
        ).apply { allowCoreThreadTimeOut(true) }
    }
}
