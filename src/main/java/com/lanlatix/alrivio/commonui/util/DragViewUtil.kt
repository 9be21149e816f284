/*
 * Makes a View draggable by finger. attachTo installs a TouchListener that moves the view by each
 * move's offset from the press point and keeps it inside screen margins, and can hold off dragging
 * until a delay has passed.
 */
package com.lanlatix.alrivio.commonui.util

import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.lanlatix.frame.util.DisplayUtils

object DragViewUtil {

    interface PressCallback {
        fun onPress()
    }

    class TouchListener(val view: View, val delay: Long, private val callback: PressCallback?) : View.OnTouchListener {

        private val screenWidth by lazy {
            DisplayUtils.screenWidth()
        }

        private val screenHeight by lazy {
            DisplayUtils.screenHeight()
        }

        fun hasDelay(): Boolean = delay > 0L

        // bounds control
        var minX: Float = 0.0f
        var minY: Float = 0.0f
        var maxX: Float = 0.0f
        var maxY: Float = 0.0f

        /**
         * minX and maxX act as the left and right margins in LTR and are swapped in RTL; minY is
         * the top margin and maxY the bottom one.
         */
        fun setBounds(minx: Float, miny: Float, maxx: Float, maxy: Float) {
            this.minX = minx
            this.minY = miny
            this.maxX = maxx
            this.maxY = maxy
        }

        private fun moveView(target: View, offsetX: Float, offsetY: Float) {
            val position = kotlin.run {
                Pair<Float, Float>(target.x + offsetX, target.y + offsetY)
            }
            // Layout direction comes from the listener's view, not the moved one. LTR example:
            // screen 1080, width 200, margins 16, proposed x 950 gives min(1080-200-16, 950) =
            // 864. The upper cap is applied last, so it wins if the margins overlap.
            val realX = if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                val rtlX = if (position.first <= maxX) maxX else position.first
                (screenWidth - target.width - minX).coerceAtMost(rtlX)
            } else {
                val ltrX = if (position.first < minX) minX else position.first
                (screenWidth - target.width - maxX).coerceAtMost(ltrX)
            }
            val realY = if (position.second < minY) minY else position.second
            val positionY = (screenHeight - target.height - maxY).coerceAtMost(realY)

            target.x = realX
            target.y = positionY
        }

        private var downX = 0f
        private var downY = 0f
        private var dragging = false
        private var moved = false
        private var downTime = 0L

        /**
         * event.x is local to the view, so after the view moves by the offset the finger sits near
         * downX again, and each offset holds only the new motion.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    downX = event.x
                    downY = event.y
                    downTime = System.currentTimeMillis()
                    // With no delay, dragging starts at once; onPress fires on every press,
                    // whether or not a drag follows.
                    dragging = !hasDelay()
                    callback?.onPress()
                }
                MotionEvent.ACTION_MOVE -> {
                    // No timer runs, so dragging starts on the first move event after the delay
                    // has passed.
                    if (hasDelay() && !dragging) {
                        val now = System.currentTimeMillis()
                        if (now - downTime >= delay) {
                            dragging = true
                        }
                    }
                    if (!dragging) return moved
                    val offsetX = event.x - downX
                    val offsetY = event.y - downY
                    // A move with both offsets zero is skipped, so the view
                    // does not move that time.
                    if (offsetX != 0f || offsetY != 0f) {
                        moveView(v, offsetX, offsetY)
                        moved = true
                    }
                }
            }
            // A press returns false; later events return whether any move happened, so a lift
            // after a drag is consumed while a plain tap is left to the view.
            return moved
        }
    }

    // 给 View 设置 TouchListener，使其可被拖拽
    fun attachTo(v: View, delay: Long = 0L, callback: PressCallback? = null): TouchListener {
        // Replaces any touch listener already set on v; bounds are set on the returned listener.
        return TouchListener(v, delay, callback).apply {
            v.setOnTouchListener(this)
        }
    }
}
