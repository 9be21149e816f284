/*
 * Funnels network work onto one lazily started background looper thread, posting runnables there
 * or running them inline.
 */
@file:JvmName("ThreadUtilKt")

package com.lanlatix.frame.network.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

val networkHandler: Handler by lazy {
    val handleThread = HandlerThread("network_handle_thread")
    handleThread.start()
    Handler(handleThread.looper)
}

@Suppress("NOTHING_TO_INLINE")
inline fun removeNetworkTask(runnable: Runnable) = networkHandler.removeCallbacks(runnable)

@Suppress("NOTHING_TO_INLINE")
inline fun postNetworkTask(runnable: Runnable, delayTime: Long = 0) {
    val handler = networkHandler
    // With zero delay on that thread the runnable runs at once, ahead of anything already queued.
    if (delayTime == 0L && Looper.myLooper() === handler.looper) {
        runnable.run()
    } else {
        handler.postDelayed(runnable, delayTime)
    }
}
