/*
 * Lets the first child be dragged downward with ViewDragHelper; after release it either settles
 * back or slides down by its own height and notifies a SlideCallback. Touches are intercepted near
 * the top, or lower down when a NestedScrollHandler returns false for direction -1. computeScroll
 * then drives the settle animation frame by frame.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max

class SlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var enableSlide: Boolean = true
    var callback: SlideCallback? = null
    var nestedScrollHandler: NestedScrollHandler? = null

    private val dragCallback by lazy {
        object : ViewDragHelper.Callback() {
            /**
             * Child bounds recorded at capture; onViewReleased settles back to them or moves the
             * top to the captured bottom.
             */
            private var capturedTop: Int = 0
            private var capturedLeft: Int = 0
            private var capturedBottom: Int = 0

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Only the first child can be dragged.
                return child == getChildAt(0)
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                capturedTop = capturedChild.top
                capturedLeft = capturedChild.left
                capturedBottom = capturedChild.bottom
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return child.height
            }

            /**
             * A drag toward top -20 is held at 0, so the child never moves above the layout;
             * downward moves pass through.
             */
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return max(0, top)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                // Only the release distance counts, not velocity. Captured at top 0 and released
                // at top 40, the move of 40 is not below 10, so the child slides out; a 6-pixel
                // move snaps back.
                if (releasedChild.top - capturedTop < 10) {
                    dragHelper.settleCapturedViewAt(capturedLeft, capturedTop)
                    invalidate()
                } else {
                    // 松手后自动滑动到底部
                    dragHelper.settleCapturedViewAt(capturedLeft, capturedBottom)
                    invalidate()

                    // Fires as the slide-out animation starts, before it finishes.
                    callback?.onSlideOut()
                }
            }
        }
    }

    private val dragHelper: ViewDragHelper by lazy {
        ViewDragHelper.create(this, dragCallback).apply {
            setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP)
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // Advances the settle started in onViewReleased; each invalidate schedules another frame
        // until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSlide) return super.onInterceptTouchEvent(ev)

        // Touches starting within 150 pixels of the top always go to the drag helper. Further
        // down, a drag is possible only when a handler exists and returns false for -1; otherwise
        // the children keep the event.
        return if (ev.y < 150f) {
            dragHelper.shouldInterceptTouchEvent(ev)
        } else {
            val handler = nestedScrollHandler
            if (handler != null && !handler.canScroll(-1)) {
                dragHelper.shouldInterceptTouchEvent(ev)
            } else {
                super.onInterceptTouchEvent(ev)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With sliding off the parent handles the event; otherwise the drag helper receives it and
        // the event is always consumed.
        if (!enableSlide) {
            return super.onTouchEvent(event)
        }

        dragHelper.processTouchEvent(event)
        return true
    }

    interface SlideCallback {
        fun onSlideOut()
    }

    interface NestedScrollHandler {
        fun canScroll(direction: Int) : Boolean
    }

    companion object
}
