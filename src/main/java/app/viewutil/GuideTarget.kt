package app.viewutil

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.DisplayUtils

/**
 * A guide view (the layout [layoutId]) shown next to a highlight, on the side [gravity] names;
 * with [keepInScreen] it is moved back inside the screen's width when it would be cut off.
 */
open class GuideTarget(
    @LayoutRes val layoutId: Int,
    val gravity: Int,
    val keepInScreen: Boolean = false,
) {
    var highLight: HighLight? = null
        private set

    fun setHighLight(highLight: HighLight) {
        this.highLight = highLight
    }

    /**
     * Called once the guide view is laid out; subclasses may change the view (e.g. move an arrow)
     * and the offset before calling super.
     */
    open fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: OffsetInfo) {
        calculateOffset(relativeView, marginInfo, outOffset)
    }

    /**
     * Works out the offset from [marginInfo]: none, or with [keepInScreen] the distance back inside
     * the screen.
     */
    open fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: OffsetInfo) {
        if (!keepInScreen) return
        val screenWidth = DisplayUtils.getScreenWidth()
        when {
            marginInfo.left < 0 -> outOffset.setOffsetX(-marginInfo.left)
            marginInfo.left + relativeView.width > screenWidth ->
                outOffset.setOffsetX(screenWidth - marginInfo.left - relativeView.width)
        }
    }

    /**
     * The guide view's position before the offset, beside [highlight] (a rect inside the guide
     * layout) as [gravity] says.
     */
    fun marginFor(highlight: android.graphics.RectF, view: View): MarginInfo {
        val horizontal = Gravity.getAbsoluteGravity(gravity, view.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val vertical = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val left = when (horizontal) {
            Gravity.LEFT -> highlight.left - view.width
            Gravity.RIGHT -> highlight.right
            else -> highlight.centerX() - view.width / 2f
        }
        val top = when (vertical) {
            Gravity.TOP -> highlight.top - view.height
            Gravity.BOTTOM -> highlight.bottom
            else -> highlight.centerY() - view.height / 2f
        }
        return MarginInfo(left.toInt(), top.toInt())
    }
}
