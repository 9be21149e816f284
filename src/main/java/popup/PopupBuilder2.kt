/*
 * Collects popup settings through chainable setters and turns them into a PopupWindow placed with
 * showAsDropDown. Settings are read only when a show method runs, so they must be set before it.
 * showAtAnchorView measures the content without limits and places it by the gravity and offset
 * fields. It also applies the background colour, the animation and an optional dim overlay on the
 * anchor's root, and forwards dismissal to the listener. showAtView reads only the width, focus,
 * arrow, corner, colour and shadow settings. It wraps the content in a BubbleDrawable, pads the
 * content to clear the arrow and shadow, and shifts it so the arrow tip sits over the anchor's
 * horizontal middle; each call adds to the content view's existing padding.
 */
package popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Builds a popup window shown beside an anchor view. [setVerticalGravity] places it above (1),
 * centred on (2) or below (3) the anchor; [setHorizontalGravity] aligns it to the anchor's start
 * (0), centre (1) or end (2); the offsets move it further. A bubble, made by [create] with a width and shown by
 * [showAtView], has an arrow on the edge that [setArrowDirection] names (0 start, 1 top, 2 end, 3 bottom), set
 * [setArrowOffset] from the edge's start ([setArrowGravity] Gravity.LEFT) or end, and points at the view.
 */
class PopupBuilder2 private constructor(private val context: Context, private val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * When null, both show methods fall back to an empty View.
     */
    private var contentView: View? = null
    /**
     * Only 1 and 2 are handled, so any other value, including the default 3, leaves the popup
     * below the anchor.
     */
    private var verticalGravity = 3
    /**
     * Only 1 and 2 are handled, so any other value aligns the popup to the anchor's start.
     */
    private var horizontalGravity = 0
    /**
     * Passed as the PopupWindow's focusable flag; showAtView also uses it for outside touches.
     */
    private var focusAndOutside = true
    private var offsetX = 0
    private var offsetY = 0
    /**
     * Colour 0 is fully transparent, so by default the anchored popup has a see-through
     * background.
     */
    private var backgroundColor = 0
    /**
     * 0 keeps the PopupWindow's own animation.
     */
    private var animationStyle = 0
    /**
     * A colour with zero alpha means no dim overlay is added.
     */
    private var dimColor = 0
    private var dismissListener: PopupWindow.OnDismissListener? = null

    /**
     * Each setter returns this builder through apply, so the calls chain.
     */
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

    /**
     * The base of the arrow triangle in pixels; its height is half of this.
     */
    private var arrowWidth = 0
    private var arrowDirection = 1
    private var arrowOffset = 0
    /**
     * Any value other than Gravity.LEFT counts the arrow offset from the far end of the edge.
     */
    private var arrowGravity = Gravity.LEFT
    private var cornerRadius = 0
    private var bubbleColor = Color.WHITE
    private var shadowEnabled = false
    private var shadowColor = Color.TRANSPARENT
    /**
     * Used only while shadowEnabled is set; it blurs the shadow layer and also insets the box by
     * that many pixels on every side.
     */
    private var shadowRadius = 0

    fun setArrowWidth(width: Int) = apply { arrowWidth = width }
    fun setArrowDirection(direction: Int) = apply { arrowDirection = direction }
    fun setArrowOffset(offset: Int) = apply { arrowOffset = offset }
    fun setArrowGravity(gravity: Int) = apply { arrowGravity = gravity }
    fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
    fun setBubbleColor(color: Int) = apply { bubbleColor = color }
    fun setShadowEnabled(enabled: Boolean) = apply { shadowEnabled = enabled }
    fun setShadowColor(color: Int) = apply { shadowColor = color }
    fun setShadowRadius(radius: Int) = apply { shadowRadius = radius }
    /**
     * Writes the same flag as setFocusAndOutsideEnable, so whichever call comes last wins.
     */
    fun setOutsideTouchDismiss(dismiss: Boolean) = apply { focusAndOutside = dismiss }

    /** Shows the bubble below [anchor] (above it with the arrow on the bottom edge), the arrow over the anchor's middle; returns it. */
    fun showAtView(anchor: View): PopupWindow {
        val view = contentView ?: View(context)
        // Integer division rounds an odd width down, e.g. 15 gives a height of 7.
        val arrowHeight = arrowWidth / 2
        val shadow = if (shadowEnabled) shadowRadius else 0
        // The drawable gets arrowHeight plus shadow as its inset on the arrow edge and shadow
        // alone for the other edges.
        view.background = BubbleDrawable(arrowHeight + shadow, shadow)
        val pad = arrowHeight + shadow
        // Adds shadow on every side, plus arrow height and shadow again on the arrow's edge. E.g.
        // arrowWidth 20, shadow 4 and a top arrow grow the top padding by 18 and each other side
        // by 4.
        view.setPadding(view.paddingLeft + pad * (if (arrowDirection == 0) 1 else 0) + shadow,
            view.paddingTop + pad * (if (arrowDirection == 1) 1 else 0) + shadow,
            view.paddingRight + pad * (if (arrowDirection == 2) 1 else 0) + shadow,
            view.paddingBottom + pad * (if (arrowDirection == 3) 1 else 0) + shadow)
        val popup = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutside)
        popup.isOutsideTouchable = focusAndOutside
        // A transparent window background lets the space around the bubble's corners, arrow and
        // shadow show through.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measured up to the builder width and unbounded in height, so the arrow x and the upward
        // shift below use the bubble's real size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        // The x of the arrow tip inside the bubble. Shadow 4, offset 16 and width 20 counted from
        // the left give 30; counted from the end of a 200 px bubble they give 170.
        val arrowX = if (arrowGravity == Gravity.LEFT) shadow + arrowOffset + arrowWidth / 2 else view.measuredWidth - shadow - arrowOffset - arrowWidth / 2
        // Moves the popup so the tip sits over the anchor's middle: a 100 px anchor with the tip
        // at 30 gives x = 20.
        val x = anchor.width / 2 - arrowX
        // A bottom arrow lifts the bubble by its own height plus the anchor's, taking it from
        // below the anchor to above it.
        val y = if (arrowDirection == 3) -(anchor.height + view.measuredHeight) else 0
        popup.showAsDropDown(anchor, x, y, Gravity.START)
        return popup
    }

    /** The bubble: a rounded box in the bubble colour with the arrow on its [arrowDirection] edge. */
    private inner class BubbleDrawable(private val inset: Int, private val shadow: Int) : Drawable() {
        /**
         * Colour and shadow are read from the builder when the drawable is made, so later setter
         * calls don't reach a bubble already shown.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bubbleColor
            if (shadow > 0) setShadowLayer(shadow.toFloat(), 0f, 0f, shadowColor)
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            // Each side is inset by shadow, and the arrow's side by inset in total, leaving room
            // for the arrow outside the box. E.g. inset 14 and shadow 4 with a top arrow put the
            // box top 14 px below the bounds.
            val box = RectF(b.left + shadow + (if (arrowDirection == 0) inset - shadow else 0).toFloat(),
                b.top + shadow + (if (arrowDirection == 1) inset - shadow else 0).toFloat(),
                b.right - shadow - (if (arrowDirection == 2) inset - shadow else 0).toFloat(),
                b.bottom - shadow - (if (arrowDirection == 3) inset - shadow else 0).toFloat())
            val path = Path()
            path.addRoundRect(box, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
            val half = arrowWidth / 2f
            // The arrow runs along the box's height on the side edges and along its width on the
            // top and bottom edges.
            val along = if (arrowDirection == 0 || arrowDirection == 2) box.height() else box.width()
            // From the end, start is the near corner of the arrow base: edge 200, offset 16 and
            // arrow 20 give 164.
            val start = if (arrowGravity == Gravity.LEFT) arrowOffset.toFloat() else along - arrowOffset - arrowWidth
            val arrow = Path()
            // Each triangle has its base on the box edge and its tip half the arrow width outside
            // it; any direction other than 0, 2 or 3 draws on the top edge.
            when (arrowDirection) {
                0 -> { arrow.moveTo(box.left, box.top + start); arrow.lineTo(box.left - half, box.top + start + half); arrow.lineTo(box.left, box.top + start + arrowWidth) }
                2 -> { arrow.moveTo(box.right, box.top + start); arrow.lineTo(box.right + half, box.top + start + half); arrow.lineTo(box.right, box.top + start + arrowWidth) }
                3 -> { arrow.moveTo(box.left + start, box.bottom); arrow.lineTo(box.left + start + half, box.bottom + half); arrow.lineTo(box.left + start + arrowWidth, box.bottom) }
                else -> { arrow.moveTo(box.left + start, box.top); arrow.lineTo(box.left + start + half, box.top - half); arrow.lineTo(box.left + start + arrowWidth, box.top) }
            }
            arrow.close()
            // The union makes box and arrow one outline, so a single fill and shadow cover both.
            path.op(arrow, Path.Op.UNION)
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because the corners, arrow and shadow leave transparent pixels.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    /** Shows the popup next to [anchor] and returns it, for the caller to dismiss. */
    fun showAtAnchorView(anchor: View): PopupWindow {
        val view = contentView ?: View(context)
        // Sized by its content, unlike the bubble, which takes the builder width.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutside)
        // Outside touches are allowed here whatever focusAndOutside holds.
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(backgroundColor))
        if (animationStyle != 0) popup.animationStyle = animationStyle
        // Measured without limits so the placement below uses the content's natural size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Centring a 80 px popup under a 120 px anchor gives (120 − 80) / 2 = 20 before offsetX is
        // added.
        val x = when (horizontalGravity) {
            1 -> (anchor.width - view.measuredWidth) / 2
            2 -> anchor.width - view.measuredWidth
            else -> 0
        } + offsetX
        // Above lifts the popup by anchor height plus popup height, e.g. 40 + 60 gives −100;
        // centred lifts it by half of that, −50.
        val y = when (verticalGravity) {
            1 -> -(anchor.height + view.measuredHeight)
            2 -> -(anchor.height + view.measuredHeight) / 2
            else -> 0
        } + offsetY
        // The dim colour covers the anchor's window behind the popup until it is dismissed.
        val dim = ColorDrawable(dimColor).takeIf { Color.alpha(dimColor) != 0 }
        val root = anchor.rootView
        dim?.let {
            // The bounds are taken once at show time, so the dim does not follow a later resize of
            // the root.
            it.setBounds(0, 0, root.width, root.height)
            root.overlay.add(it)
        }
        // The overlay is removed before the caller's listener runs; a dismiss listener set later
        // on the returned popup replaces this one and leaves the dim in place.
        popup.setOnDismissListener {
            dim?.let { root.overlay.remove(it) }
            dismissListener?.onDismiss()
        }
        // Gravity.START measures the x offset from the anchor's start edge.
        popup.showAsDropDown(anchor, x, y, Gravity.START)
        return popup
    }

    companion object {
        /**
         * Leaves the width at WRAP_CONTENT, which only showAtView reads.
         */
        fun create(context: Context) = PopupBuilder2(context)

        /** A bubble [width] pixels wide. */
        fun create(context: Context, width: Int) = PopupBuilder2(context, width)
    }
}
