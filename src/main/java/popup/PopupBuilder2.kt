package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Builds a popup window shown beside an anchor view. [setVerticalGravity] places it above (1),
 * centred on (2) or below (3) the anchor; [setHorizontalGravity] aligns it to the anchor's start
 * (0), centre (1) or end (2); the offsets move it further.
 */
class PopupBuilder2 private constructor(private val context: Context) {
    private var contentView: View? = null
    private var verticalGravity = 3
    private var horizontalGravity = 0
    private var focusAndOutside = true
    private var offsetX = 0
    private var offsetY = 0
    private var backgroundColor = 0
    private var animationStyle = 0
    private var dimColor = 0
    private var dismissListener: PopupWindow.OnDismissListener? = null

    fun setContentView(view: View) = apply { contentView = view }
    fun setVerticalGravity(gravity: Int) = apply { verticalGravity = gravity }
    fun setHorizontalGravity(gravity: Int) = apply { horizontalGravity = gravity }
    fun setFocusAndOutsideEnable(enable: Boolean) = apply { focusAndOutside = enable }
    fun setOffsetX(x: Int) = apply { offsetX = x }
    fun setOffsetY(y: Int) = apply { offsetY = y }
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setAnimationStyle(style: Int) = apply { animationStyle = style }
    fun setDimColor(color: Int) = apply { dimColor = color }
    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) = apply { dismissListener = listener }

    /** Shows the popup next to [anchor] and returns it, for the caller to dismiss. */
    fun showAtAnchorView(anchor: View): PopupWindow {
        val view = contentView ?: View(context)
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutside)
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(backgroundColor))
        if (animationStyle != 0) popup.animationStyle = animationStyle
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = when (horizontalGravity) {
            1 -> (anchor.width - view.measuredWidth) / 2
            2 -> anchor.width - view.measuredWidth
            else -> 0
        } + offsetX
        val y = when (verticalGravity) {
            1 -> -(anchor.height + view.measuredHeight)
            2 -> -(anchor.height + view.measuredHeight) / 2
            else -> 0
        } + offsetY
        // The dim colour covers the anchor's window behind the popup until it is dismissed.
        val dim = ColorDrawable(dimColor).takeIf { Color.alpha(dimColor) != 0 }
        val root = anchor.rootView
        dim?.let {
            it.setBounds(0, 0, root.width, root.height)
            root.overlay.add(it)
        }
        popup.setOnDismissListener {
            dim?.let { root.overlay.remove(it) }
            dismissListener?.onDismiss()
        }
        popup.showAsDropDown(anchor, x, y, Gravity.START)
        return popup
    }

    companion object {
        fun create(context: Context) = PopupBuilder2(context)
    }
}
