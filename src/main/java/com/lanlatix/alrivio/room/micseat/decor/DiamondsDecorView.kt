/*
 * Shows a diamond count as a small grey single-line label with a leading diamond icon, centred
 * under the seat's name decor. It starts hidden. setDiamondsDecorVisibility toggles it and resets
 * the text, and showDiamonds writes the number as plain digits.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import common.fastLazy as lazyFast

class DiamondsDecorView(val hostContext: Context) : BaseDecorView(hostContext), DiamondsDecor {
    override val decorId: Int = R.id.id_mic_seat_diamonds_decor
    private val view by lazyFast {
        AppCompatTextView(hostContext).apply {
            // Text size follows the seat scale, so a scale of 0.8 gives 7.2 sp converted to
            // pixels. It is set in pixel units so the value is not converted a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2px(9f * scale).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            // Side padding stays at a fixed 2 dp, while the gap between the icon and the text
            // scales with the seat.
            setPadding(ScreenUtil.dp(2f), 0, ScreenUtil.dp(2f), 0)
            compoundDrawablePadding = ScreenUtil.dp(1f * scale)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_micseat_diamond_ic, 0, 0, 0)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_99FFFFFF))
            visibility = View.GONE
            includeFontPadding = false
        }
    }

    override val decorView: AppCompatTextView
        get() = view

    /**
     * The label is centred across the avatar's width but hangs below the name decor, with a gap of
     * 2 dp times the seat scale.
     */
    private val layoutParams by lazyFast {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_name_decor
            topMargin = ScreenUtil.dp(2f * scale)
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams

    override fun setDiamondsDecorVisibility(visibility: Int) {
        decorView.visibility = visibility
        // Showing the label resets it to "0", so a count set before making it visible is
        // overwritten; call showDiamonds after this.
        if (visibility == View.VISIBLE) {
            showDiamonds(0L)
        }
    }

    override fun showDiamonds(count: Long) {
        // The raw number is printed with no grouping or abbreviation, so 12500 shows as "12500".
        // The single-line label ends in an ellipsis if it runs out of room.
        decorView.text = count.toString()
    }
}
