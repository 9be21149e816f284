/*
 * Lets the user drag its first child downward with ViewDragHelper; if the child is released 10 or
 * more pixels below where it was picked up, it slides down by its own height and callback is told.
 * Interception chooses between the helper and normal FrameLayout handling, and computeScroll runs
 * the settle animation.
 */
package com.lanlatix.alrivio.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max

/**
 * This [FrameLayout] should only have ONE child.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var enableSlide: Boolean = true

    var callback: SlideOutListener? = null

    interface SlideOutListener {
        fun onSlideOut()
    }

    /**
     *判断当前内容是否需要滚动
     * @return true：内容可以滚动，false：内容不能滚动
     */
    fun interface NestedScrollHandler {
        fun canScroll(position: Int): Boolean
    }

    /**
     * 用于解决嵌套滚动View内的 滚动和拖拽的冲突
     */
    var nestedScrollHandler: NestedScrollHandler? = null

    private val dragCallback by lazy {
        DragCallback(this)
    }

    private val dragHelper by lazy {
        ViewDragHelper.create(this, dragCallback).apply {
            setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP)
        }
    }

    /**
     * Keeps redrawing while the settle started in onViewReleased still has frames to run.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (enableSlide) {
            val x = ev.y
            // A touch within the top 150 pixels of this layout, by its y value, may start a drag
            // even over scrollable content.
            if (x < 150) {
                dragHelper.shouldInterceptTouchEvent(ev)
            } else {
                if (nestedScrollHandler != null) {
                    // When the handler reports true for -1, the gesture is left to normal
                    // interception so the content scrolls; otherwise the drag helper may claim it.
                    if (nestedScrollHandler?.canScroll(-1) == true) {
                        super.onInterceptTouchEvent(ev)
                    } else {
                        dragHelper.shouldInterceptTouchEvent(ev)
                    }
                } else {
                    super.onInterceptTouchEvent(ev)
                }
            }
        } else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSlide) return super.onTouchEvent(event)
        // While sliding is enabled, every event goes to the helper and is consumed, so a drag
        // keeps receiving events after interception.
        dragHelper.processTouchEvent(event)
        return true
    }

    class DragCallback(
        private val layout: SlideLayout
    ) : ViewDragHelper.Callback() {

        private var capturedTop: Int = 0
        private var capturedLeft: Int = 0
        private var capturedBottom: Int = 0
        private var capturedHeight: Int = 0

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Only the top is limited, so the child cannot move above the layout's top; for
            // example, a proposed top of -30 becomes 0.
            return max(0, top)
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            capturedTop = capturedChild.top
            capturedLeft = capturedChild.left
            capturedBottom = capturedChild.bottom
            capturedHeight = capturedChild.height
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // For example, a child captured at top 0 and released at top 9 returns, while one
            // released at top 10 slides out.
            if (releasedChild.top - capturedTop < 10) {
                with(layout.dragHelper) {
                    settleCapturedViewAt(capturedLeft, capturedTop)
                }
                layout.invalidate()
            } else {
                with(layout.dragHelper) {
                    // For example, a child with top 0 and height 800 settles at top 800.
                    settleCapturedViewAt(capturedLeft, capturedBottom)
                }
                layout.invalidate()
                // The listener is called as the settle starts, not when it finishes.
                layout.callback?.onSlideOut()
            }
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == layout.getChildAt(0)
        }

    }
}
