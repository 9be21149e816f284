package com.lanlatix.alrivio.message.sessionlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView

/**
 * A conversation row that a horizontal swipe slides aside to show the menu buttons laid out after
 * it. Its child is one horizontal group whose first view, the row, takes the full width.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * While false the row does not move and touches go to the row's own views.
     */
    var swipeEnabled: Boolean = true

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val row = (getChildAt(0) as? ViewGroup)?.getChildAt(0)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (row != null && width > 0 && row.layoutParams.width != width) {
            row.layoutParams.width = width
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return swipeEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return swipeEnabled && super.onTouchEvent(ev)
    }
}
