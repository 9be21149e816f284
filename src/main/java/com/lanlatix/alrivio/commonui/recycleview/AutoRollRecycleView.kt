/*
 * A RecyclerView that scrolls itself down by a fixed distance at a fixed interval and ignores
 * finger drags. startRolling posts a task that reposts itself with postDelayed after each step.
 * The chain ends when stopRolling clears the running flag and the pending callback, or when the
 * last item is visible.
 */
package com.lanlatix.alrivio.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DisplayUtils
import java.lang.ref.WeakReference

class AutoRollRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var running = false
    var rollIntervalMs = 1500L
    var rollDistancePx = DisplayUtils.dp2px(30F)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Consuming move events here means the list cannot be dragged, while taps still reach
        // super.
        if (ev.action == MotionEvent.ACTION_MOVE) {
            // 拦截手指滑动，禁止手动滚动
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    fun startRolling() {
        // This guard keeps a second task chain from starting while one is already scheduled.
        if (running) return
        running = true
        postDelayed(autoRollTask, rollIntervalMs)
    }

    fun stopRolling() {
        running = false
        removeCallbacks(autoRollTask)
    }

    /**
     * The task is built on first access, so it keeps the interval and distance set before that
     * point and later changes are not seen.
     */
    private val autoRollTask: AutoRollTask by lazy {
        AutoRollTask(this, rollIntervalMs, rollDistancePx)
    }

    class AutoRollTask(reference: AutoRollRecycleView, private val intervalMs: Long, private val distancePx: Int) : Runnable {
        private val reference: WeakReference<AutoRollRecycleView> by lazy {
            WeakReference(reference)
        }

        override fun run() {
            val view = reference.get() ?: return
            // Once stopRolling has cleared the flag, the task does nothing and posts no further
            // step.
            if (!view.running) return

            val layoutManager = view.layoutManager as? LinearLayoutManager
            val adapter = view.adapter
            val itemCount = adapter?.itemCount ?: 0
            // With 10 items and position 9 as the last visible one, itemCount equals 9 + 1, so
            // this step scrolls and then stops rolling.
            val lastVisiblePos = (layoutManager?.findLastVisibleItemPosition() ?: 0)
            view.scrollToPosition(lastVisiblePos)
            view.smoothScrollBy(0, distancePx, LinearInterpolator())
            // 最后一项已可见时停止滚动
            if (itemCount == lastVisiblePos + 1) {
                view.stopRolling()
            } else {
                view.postDelayed(view.autoRollTask, intervalMs)
            }
        }
    }

    companion object
}
