package com.lanlatix.frame.guide.core.highlight

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import app.viewutil.HighLightOptions

/**
 * A hole in a guide page's mask over one view of the screen.
 */
abstract class HighLight {

    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    abstract val shape: Shape

    /** Extra room around the view, in pixels. */
    abstract val paddingX: Float
    abstract val paddingY: Float

    private var options: HighLightOptions? = null

    fun setOptions(options: HighLightOptions?) {
        this.options = options
    }

    fun getOptions(): HighLightOptions? = options

    /**
     * The highlighted view under [parentView], or null when it is not there.
     */
    abstract fun findView(parentView: ViewGroup): View?

    /**
     * Whether the view is on screen and laid out, so the hole can be placed over it.
     */
    fun isShown(parentView: ViewGroup): Boolean {
        val view = findView(parentView) ?: return false
        return view.isShown && view.width > 0 && view.height > 0
    }

    private var lastRect: RectF? = null

    /**
     * The hole, in [layout]'s coordinates, or null when the view is not there; measured once and
     * kept until [refresh].
     */
    fun rectIn(layout: View, parentView: ViewGroup): RectF? {
        lastRect?.let { return it }
        val view = findView(parentView) ?: return null
        val viewPos = IntArray(2).also { view.getLocationInWindow(it) }
        val layoutPos = IntArray(2).also { layout.getLocationInWindow(it) }
        val left = (viewPos[0] - layoutPos[0]).toFloat()
        val top = (viewPos[1] - layoutPos[1]).toFloat()
        return RectF(left - paddingX, top - paddingY, left + view.width + paddingX, top + view.height + paddingY)
            .also { lastRect = it }
    }

    /**
     * Forgets the last measured hole, so the next page show measures the view again.
     */
    fun refresh() {
        lastRect = null
    }
}
