/*
 * Removes memory cache entries that have stayed exclusive too long, on a self-rescheduling timer.
 * scheduleCheck posts a MemoryChecker on the main looper. run does the removal on the background
 * executor, then onCleanupFinished on the UI executor. That step clears checking and, if
 * pendingCheck was set meanwhile, schedules again, so at most one check is queued or running at a
 * time.
 */
package com.opensource.svgaplayer.control

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import memorycache.MemoryCache
import app.cache.Predicate
import app.cache.Provider2
import app.log2.Logger2
import bolts.Task as Task2
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * 缓存检查自我调度
 * * 自我调度概念 类似递归，当前进行的本次的检测完成以后，若期间有新的检测请求则回调触发下次调度
 */
internal class MemoryChecker : Runnable {

    override fun run() {
        // continueWith runs even when the cleanup throws, so checking is reset in every case.
        Task2.call(Callable { runCacheCleanup() }, SVGAManager.getSvgaExecutors().backgroundExecutor)
            .continueWith({ onCleanupFinished(it) }, SVGAManager.getSvgaExecutors().uiExecutor)
    }

    private class ExpiredCacheFilter(
        private val now: Long,
        private val maxLiveTime: Long
    ) : Predicate<SvgaMemoryCacheKey> {

        override fun apply(key: SvgaMemoryCacheKey): Boolean {
            // Keys with an exclusiveTimestamp of 0 or less are never removed. With now 100000 and
            // a limit of 60000, a key stamped 40000 is removed because 60000 >= 60000, while one
            // stamped 40001 is kept.
            return key.exclusiveTimestamp > 0 && now - key.exclusiveTimestamp >= maxLiveTime
        }
    }

    companion object {
        internal const val TAG = "MemoryChecker"
        private var checking = false
        private var pendingCheck = false

        /**
         * 独占缓存最大生存时长
         */
        private val maxCacheLiveTimeSupplier: Provider2<Long> by lazy { MaxCacheLiveTimeSupplier() }

        /**
         * 缓存状态监听器，独占状态时触发缓存检测调度
         */
        val cacheStateObserver: MemoryCache.EntryStateObserver<SvgaMemoryCacheKey> by lazy { CacheStateObserver() }

        /**
         * 执行缓存清空
         */
        private fun clearExpiredCache(): Boolean {
            val now = SystemClock.elapsedRealtime()
            val maxLiveTime = maxCacheLiveTimeSupplier.get()
            val clearCnt = SVGAManager.getMemoryCache().removeAll(ExpiredCacheFilter(now, maxLiveTime))
            Logger2.e(TAG, "clearExpiredCache: clearcnt = $clearCnt")
            return clearCnt > 0
        }

        /**
         * 调度缓存检测，延迟 最大生存时长 + 10 s 后清理过期缓存；检测进行中时仅记录待检测请求
         */
        fun scheduleCheck() {
            // Set first so that a call arriving during a check returns with the request still
            // recorded.
            pendingCheck = true
            if (checking) {
                return
            }
            // Cleared because this very call serves the request.
            pendingCheck = false
            checking = true
            Logger2.e(TAG, "----tryToCheckMemory ---->")
            // With the default supplier the delay is 60000 + 10000 = 70000 ms, so an entry that
            // turned exclusive at this moment is past its limit when the check runs.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    MemoryChecker(),
                    maxCacheLiveTimeSupplier.get() + TimeUnit.SECONDS.toMillis(10)
                )
        }

        private fun runCacheCleanup() {
            // Cache stats are logged only when at least one entry was removed.
            if (clearExpiredCache()) {
                //clear some cache, print cache stats
                SVGAManager.getDebugger()?.logCacheStats()
            }
        }

        private fun onCleanupFinished(task: Task2<*>) {
            checking = false
            // Any number of requests made during a run lead to a single follow-up check.
            if (pendingCheck) {
                scheduleCheck()
            }
        }
    }
}
