/*
 * Measures frames per second on the main thread instead of the shared background handler. A
 * Choreographer callback counts each frame and reposts itself. A one-second main-thread runnable
 * copies the count into fps and resets it, so fps reflects the last second. cancel removes both
 * callbacks, and sample does nothing.
 */
package com.lanlatix.frame.debug.datasource

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

class FpsDataManager : PeriodicDataManager() {
    var fps = 60
        private set
    private val mainHandler = Handler(Looper.getMainLooper())
    private val frameCounter: FrameCounter = FrameCounter()

    override fun sample() {
    }

    override fun scheduleNext() {
        // 雙排程：Choreographer + 1s 取樣
        mainHandler.removeCallbacks(frameCounter)
        mainHandler.postDelayed(frameCounter, 1_000L)
        Choreographer.getInstance().postFrameCallback(frameCounter)
    }

    override fun cancel() {
        Choreographer.getInstance().removeFrameCallback(frameCounter)
        mainHandler.removeCallbacks(frameCounter)
    }

    companion object

    private inner class FrameCounter : Runnable, Choreographer.FrameCallback {
        var frameCount = 0
        override fun doFrame(frameTimeNanos: Long) {
            frameCount++
            Choreographer.getInstance().postFrameCallback(this)
        }

        override fun run() {
            // Capped at 60, so 72 counted frames still report 60.
            fps = frameCount.coerceAtMost(60)
            frameCount = 0
            mainHandler.postDelayed(frameCounter, 1_000L)
        }
    }
}

val fpsDataManager by lazy { FpsDataManager() }
