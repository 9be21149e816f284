/*
 * Shows a duration as three fixed-size boxes for hours, minutes and seconds, separated by colon
 * labels, in one horizontal row. Sizes, colors and the box background start from the field
 * defaults. XML attributes may replace them in init before any child is built, because each child
 * reads these fields once when it is created. setDuration then splits milliseconds into the three
 * parts and writes zero-padded text into the digit views.
 */
package com.lanlatix.alrivio.commonui.widget.time

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * All dimensions are in pixels. itemSize sets both the width and height of a digit box and
     * also the height of each colon.
     */
    private var itemSize = DisplayUtils.dp2px(44f)
    private var itemBackground = R.drawable.common_timer_layout_item_bg
    private var itemTextSize = DisplayUtils.sp2px(24f)
    private var itemTextColor = ResourceUtil.getColor(R.color.color_333333)
    private var colonWidth = DisplayUtils.dp2px(23f)

    private lateinit var hourView: TextView
    private lateinit var minuteView: TextView
    private lateinit var secondView: TextView

    /**
     * Attributes must be applied before the children are built, because the child views copy these
     * field values only once, when they are created.
     */
    init {
        // 自定义属性
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
            itemSize =
                ta.getDimensionPixelSize(R.styleable.TimerView_item_size, itemSize)
            itemBackground =
                ta.getResourceId(R.styleable.TimerView_item_background, itemBackground)
            itemTextSize =
                ta.getDimensionPixelSize(R.styleable.TimerView_item_text_size, itemTextSize)
            itemTextColor =
                ta.getColor(R.styleable.TimerView_item_text_color, itemTextColor)
            colonWidth =
                ta.getDimensionPixelSize(R.styleable.TimerView_colon_width, colonWidth)
            ta.recycle()
        }

        // 构建View
        orientation = HORIZONTAL

        // Children are added in the order hour, colon, minute, colon, second. Only the three digit
        // views are kept, because only they get updated.
        hourView = createDigitView()
        addView(hourView)
        addView(createColonView())
        minuteView = createDigitView()
        addView(minuteView)
        addView(createColonView())
        secondView = createDigitView()
        addView(secondView)
    }

    private fun createDigitView(): TextView {
        val textView = AppCompatTextView(context)
        val lp = LayoutParams(itemSize, itemSize)
        lp.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = lp
        // The size is already in pixels, from sp2px or the attribute, so the PX unit keeps it from
        // being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
        textView.setTextColor(itemTextColor)
        textView.setBackgroundResource(itemBackground)
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        return textView
    }

    private fun createColonView(): TextView {
        val textView = AppCompatTextView(context)
        val lp = LayoutParams(colonWidth, itemSize)
        lp.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = lp
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
        textView.setTextColor(itemTextColor)
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        textView.text = ":"
        return textView
    }

    /**
     * Pads only single-digit values, so 7 becomes "07" while 123 stays "123". Hours are therefore
     * not capped at two digits.
     */
    private fun Long.formatTwoDigits(): String {
        return if (this < 10) {
            "0$this"
        } else {
            toString()
        }
    }

    /**
     * Example: 3,725,000 ms gives 1 hour with 125,000 ms left, then 2 minutes with 5,000 ms left,
     * then 5 seconds, shown as 01:02:05. Any leftover below a whole second is dropped by integer
     * division.
     */
    fun setDuration(durationMillis: Long) {
        val hours = durationMillis / (3600L * 1000)
        val hoursOverflow = durationMillis % (3600L * 1000)
        val minutes = hoursOverflow / (60L * 1000)
        val minutesOverflow = hoursOverflow % (60L * 1000)
        val seconds = minutesOverflow / 1000L

        hourView.text = hours.formatTwoDigits()
        minuteView.text = minutes.formatTwoDigits()
        secondView.text = seconds.formatTwoDigits()
    }
}
