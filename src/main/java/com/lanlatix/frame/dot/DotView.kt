/*
 * Renders a DotState as a badge text view: a count, a text label or a bare coloured dot, showing
 * or hiding itself according to the state's show flag. Styling is read from XML attributes once at
 * construction, with generated rounded rectangles as fallback backgrounds. observeDot ties
 * rendering to a Dot's LiveData under a lifecycle owner.
 */
package com.lanlatix.frame.dot

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.dp2px
import com.lanlatix.frame.util.sp2px

class DotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var dotSize: Int = dp2px(7f)
    var cornerRadius: Int = dp2px(3.5f)
    @ColorRes
    var dotColorResId: Int = R.color.dot_color
    var textSizePx: Float = sp2px(11f)

    var dotPaddingStart: Int
    var dotPaddingEnd: Int
    var dotPaddingTop: Int
    var dotPaddingBottom: Int

    private var normalBackground: Drawable
    private var textBackground: Drawable

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotView)

        dotSize = typedArray.getDimensionPixelSize(R.styleable.DotView_dot_size, dotSize)
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.DotView_corner_radius, cornerRadius)
        dotColorResId = typedArray.getResourceId(R.styleable.DotView_dot_color, dotColorResId)
        // The plain-dot fallback has an intrinsic size of dotSize square, which decides the view's
        // size once text and padding are zeroed.
        normalBackground = typedArray.getDrawable(R.styleable.DotView_dot_normal_bg) ?: createDrawable(
            width = dotSize,
            height = dotSize,
            color = ResourceUtil.getColor(dotColorResId),
            radius = cornerRadius.toFloat()
        )
        // Left unsized so the text background stretches to fit its text and padding.
        textBackground =
            typedArray.getDrawable(R.styleable.DotView_dot_text_bg) ?: createDrawable(color = ResourceUtil.getColor(dotColorResId), radius = cornerRadius.toFloat())

        typedArray.recycle()

        // Captures the padding given at construction so render can restore it after a NormalDot
        // has zeroed it.
        dotPaddingStart = paddingStart
        dotPaddingEnd = paddingEnd
        dotPaddingTop = paddingTop
        dotPaddingBottom = paddingBottom
        // Replaces the sp2px default with the text size in effect at construction, from XML or the
        // theme.
        textSizePx = textSize

        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    fun createDrawable(width: Int? = null, height: Int? = null, color: Int? = null, radius: Float? = null): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        if (width != null && height != null) {
            setSize(width, height)
        }
        if (radius != null) {
            cornerRadius = radius
        }
        if (color != null) {
            // A wildcard state list applies the same colour in every view state.
            setColor(ColorStateList(arrayOf(StateSet.WILD_CARD), intArrayOf(color)))
        }
    }

    fun observeDot(owner: LifecycleOwner, dot: Dot) {
        // LiveData delivers only while the owner is at least started, and it redelivers the latest
        // state when the owner becomes active.
        dot.getLiveData().observe(owner) { dotState ->
            render(dotState)
        }
    }

    fun render(dot: DotState) {
        this.visibility = if (dot.show) {
            View.VISIBLE
        } else {
            View.GONE
        }

        when (dot) {
            is NumDot -> {
                setPaddingRelative(dotPaddingStart, dotPaddingTop, dotPaddingEnd, dotPaddingBottom)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                setBackground(textBackground)
                // Counts above 99 are capped, so 150 shows as 99+.
                setText(if (dot.num > 99) "99+" else dot.num.toString())
            }
            is TextDot -> {
                setPaddingRelative(dotPaddingStart, dotPaddingTop, dotPaddingEnd, dotPaddingBottom)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                setBackground(textBackground)
                text = dot.text
            }
            is NormalDot -> {
                // Zero padding, zero text size and empty text leave the background's intrinsic
                // size to decide the view's size.
                setPaddingRelative(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 0f)
                setBackground(normalBackground)
                setText("")
            }
        }
    }
}
