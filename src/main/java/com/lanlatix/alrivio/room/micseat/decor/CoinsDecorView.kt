/*
 * Shows a mic seat's coin count as a single-line label with a gold coin icon. The label sits below
 * the seat's name decor and is centred horizontally on the avatar. It starts as GONE.
 * setCoinsDecorVisibility switches it on or off and resets the count to 0 each time it is made
 * visible. A caller must therefore call showCoins after showing it in order to display a real
 * value.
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
import common.createLazy
import com.lanlatix.alrivio.R as AppR

/**
 * 麦位金币数
 */
class CoinsDecorView(private val context: Context) : BaseDecorView(context), CoinsDecor {

    override val decorId: Int = R.id.id_mic_seat_coins_decor

    val hostContext: Context
        get() = context

    override val decorView: AppCompatTextView by createLazy {
        AppCompatTextView(hostContext).apply {
            // Text size is 9 sp times scale, converted to px, so a scale of 1.5 gives 13.5 sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2px(scale * 9f).toFloat())
            gravity = Gravity.CENTER
            // Because the label is single-line, long counts are cut with an ellipsis at the end.
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
            setPadding(ScreenUtil.dp2px(2f), 0, ScreenUtil.dp2px(2f), 0)
            compoundDrawablePadding = ScreenUtil.dp2px(scale * 1f)
            setCompoundDrawablesRelativeWithIntrinsicBounds(AppR.drawable.common_gold_10_ic, 0, 0, 0)
            setTextColor(ResourceUtils.getColor(AppR.color.color_99FFFFFF))
            visibility = View.GONE
            includeFontPadding = false
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // Placed below the view whose id is the name decor's, and centred on the avatar
            // horizontally.
            topToBottom = R.id.id_mic_seat_name_decor
            topMargin = ScreenUtil.dp2px(scale * 2f)
        }
    }

    override fun setCoinsDecorVisibility(visibility: Int) {
        decorView.visibility = visibility
        // Showing the label resets it to 0, so showCoins must come after this call or its value is
        // overwritten.
        if (visibility == View.VISIBLE) showCoins(0)
    }

    override fun showCoins(coins: Long) {
        // Plain digits with no grouping or abbreviation; for example, 12500 shows as "12500".
        decorView.text = coins.toString()
    }
}
