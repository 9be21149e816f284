package com.lanlatix.frame.util

import android.os.SystemClock
import android.view.View

fun View.getViewCenterInWindow(): IntArray {
    val result = IntArray(2)
    getLocationInWindow(result)
    // Float division keeps the half-pixel until the final truncation toward zero.
    result[0] = (result[0] + width / 2f).toInt()
    result[1] = (result[1] + height / 2f).toInt()
    return result
}

fun View.getViewOffsetCenterInWindow(offsetX: Float, offsetY: Float): IntArray {
    // view中心点的坐标 + offset
    val result = IntArray(2)
    getLocationInWindow(result)
    // Offsets are fractions of the view size: offsetX = 0.5 moves half a width right of the
    // center.
    result[0] = (result[0] + width / 2f + offsetX * width).toInt()
    result[1] = (result[1] + height / 2f + offsetY * height).toInt()
    return result
}

fun View.getViewLocationInWindow(): IntArray {
    val result = IntArray(2)
    getLocationInWindow(result)
    return result
}

fun isPointInViewOnScreen(view: View, x: Int, y: Int): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val viewX = location[0]
    val viewY = location[1]
    val viewRightX = viewX + view.measuredWidth
    val viewBottomY = viewY + view.measuredHeight
    // The right and bottom bounds are exclusive, so the pixel just past the right or bottom edge
    // counts as outside.
    return y in viewY until viewBottomY && x in viewX until viewRightX
}

fun View.setDebouncedClickListener(
    interval: Long = 200L,
    block: (View) -> Unit
) {
    setOnClickListener(createDebouncedClickListener(interval, block))
}

fun setViewsVisibility(visibility: Int, vararg views: View?) {
    for (view in views) {
        view?.visibility = visibility
    }
}

fun createDebouncedClickListener(
    interval: Long,
    block: (View) -> Unit
): View.OnClickListener {
    return View.OnClickListener { view ->
        val currentTime = SystemClock.uptimeMillis()
        // The last click time is stored on the view itself, so each view debounces independently
        // even with a shared listener.
        val lastClickTime = view.getTag(R.id.click_timestamp) as? Long ?: 0L
        // A click exactly interval ms after the previous accepted one is still ignored; dropped
        // clicks do not reset the timer.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.click_timestamp, currentTime)
            block(view)
        }
    }
}

/**
 * The same view position helpers, for callers that reach them as ViewHitTest.x.
 */
object ViewHitTest {
    /** The view's top-left corner in its window. */
    @JvmStatic
    fun getLocation(view: View): IntArray = view.getViewLocationInWindow()

    @JvmStatic
    fun locationOf(view: View): IntArray = view.getViewLocationInWindow()

    @JvmStatic
    fun getLocationOnScreen(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    /** The view's centre in its window. */
    @JvmStatic
    fun getCenter(view: View): IntArray = view.getViewCenterInWindow()

    @JvmStatic
    fun getCenterLocation(view: View): IntArray = view.getViewCenterInWindow()

    /** The view's centre moved by the given fractions of its size, in its window. */
    @JvmStatic
    fun getRelativePosition(view: View, offsetX: Float, offsetY: Float): IntArray =
        view.getViewOffsetCenterInWindow(offsetX, offsetY)

    @JvmStatic
    fun setVisibility(visibility: Int, vararg views: View?) = setViewsVisibility(visibility, *views)
}
