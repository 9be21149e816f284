package com.lanlatix.frame.util

import android.os.Handler
import android.os.Looper

/**
 * 全局主线程Handler
 */
private val uiThreadHandler = lazy {
    // Created on first use; bound to the main looper, so every runnable posted through it runs on
    // the main thread whichever thread calls.
    Handler(Looper.getMainLooper())
}

fun getUiThreadHandler(): Handler = uiThreadHandler.value


/**
 * 判断当前是否在主线程
 */
fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()


/**
 * 移除在主线程执行的runnable
 * @param r Runnable
 */
fun removeFromUiThread(r: Runnable) {
    getUiThreadHandler().removeCallbacks(r)
}

/**
 * 在主线程执行runnable
 * 若当前线程为主线程，则立刻执行
 * @param r Runnable
 */
fun runOnUiThread(r: Runnable) {
    // On the main thread the runnable runs synchronously before this returns; from any other
    // thread it is queued and runs later.
    if (isMainThread()) {
        r.run()
    } else {
        // A queued runnable can still be cancelled with removeFromUiThread; one already run inline
        // cannot.
        getUiThreadHandler().post(r)
    }
}

/**
 * 在主线程中延迟执行runnable
 * @param r Runnable
 * @param delayMillis Long delay millis
 */
fun postOnUiThreadDelayed(r: Runnable, delayMillis: Long) {
    getUiThreadHandler().postDelayed(r, delayMillis)
}
