/*
 * Shows a duration as three fixed-size boxes for hours, minutes and seconds, with a colon label
 * between each pair, in one horizontal row. The constructor reads any XML attributes into the
 * size, background, text size, colour and colon width fields and then builds the five children.
 * The create helpers read those fields, so they must be set before the children are built. The
 * view keeps no clock of its own: callers push a millisecond value through setDuration, which
 * rewrites the three box texts.
 */
package com.lanlatix.frame.commonui.widget.time

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    // 小时
    private lateinit var hourView: TextView
    // 分钟
    private lateinit var minuteView: TextView
    // 秒
    private lateinit var secondView: TextView
    // 时间单元的宽高
    private var itemSize = ScreenUtil.dp(44f)
    // 时间单元背景
    private var itemBackground = R.drawable.common_timer_layout_item_bg
    // 单元文字大小
    private var itemTextSize = ScreenUtil.sp(24f)
    // 单元文字颜色
    private var itemTextColor = ResourceUtils.getColor(R.color.color_333333)
    // 冒号宽度
    private var colonWidth = ScreenUtil.dp(23f)

    init {
        // Attributes are read only when attrs is present. Each one falls back to the field's
        // current default, and every size comes back in pixels.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
            itemSize = typedArray.getDimensionPixelSize(R.styleable.TimerView_item_size, itemSize)
            itemBackground = typedArray.getResourceId(R.styleable.TimerView_item_background, itemBackground)
            itemTextSize = typedArray.getDimensionPixelSize(R.styleable.TimerView_item_text_size, itemTextSize)
            itemTextColor = typedArray.getColor(R.styleable.TimerView_item_text_color, itemTextColor)
            colonWidth = typedArray.getDimensionPixelSize(R.styleable.TimerView_colon_width, colonWidth)
            typedArray.recycle()
        }

        orientation = HORIZONTAL

        hourView = createItemView()
        addView(hourView)

        addView(createColonView())

        minuteView = createItemView()
        addView(minuteView)

        addView(createColonView())

        secondView = createItemView()
        addView(secondView)
    }

    private fun createColonView(): TextView {
        val colonView = AppCompatTextView(context)
        // Colons use the boxes' height so the row stays vertically aligned, but they take
        // colonWidth and get no background.
        val params = LayoutParams(colonWidth, itemSize)
        params.gravity = Gravity.CENTER_VERTICAL
        colonView.layoutParams = params
        // getDimensionPixelSize returns pixels, so the size is applied as COMPLEX_UNIT_PX rather
        // than being scaled again as sp.
        colonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
        colonView.setTextColor(itemTextColor)
        colonView.gravity = Gravity.CENTER
        colonView.includeFontPadding = false
        colonView.text = ":"
        return colonView
    }

    private fun createItemView(): TextView {
        val itemView = AppCompatTextView(context)
        val params = LayoutParams(itemSize, itemSize)
        params.gravity = Gravity.CENTER_VERTICAL
        itemView.layoutParams = params
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
        itemView.setTextColor(itemTextColor)
        itemView.setBackgroundResource(itemBackground)
        itemView.gravity = Gravity.CENTER
        itemView.includeFontPadding = false

        return itemView
    }

    private fun formatTwoDigits(v: Long): String {
        // Only single digits are padded: 7 becomes "07", while 125 stays "125", so an hour count
        // above 99 grows past two characters.
        return if (v < 10) "0$v" else v.toString()
    }

    fun setDuration(duration: Long) {
        // duration is in milliseconds, and hours are not wrapped at 24. Example: 3,725,000 gives
        // hour 1, minute 125,000 / 60,000 = 2 and second 125,000 % 60,000 / 1000 = 5, shown as
        // 01:02:05.
        val hour = duration / 3600000
        val minute = duration % 3600000 / 60000
        val second = duration % 3600000 % 60000 / 1000
        hourView.text = formatTwoDigits(hour)
        minuteView.text = formatTwoDigits(minute)
        secondView.text = formatTwoDigits(second)
    }
}
