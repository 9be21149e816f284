/*
 * Shows the name label under a game seat avatar as single-line, centred white text. It reads a
 * "waiting" string until showName replaces it with the user's name and applies the nameplate
 * styling. The label's width is fixed relative to baseSize, so long names are ellipsized at the
 * end instead of widening the seat.
 */
package com.lanlatix.alrivio.room.micseat.decor.game

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecor
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal
import common.LazyFactory

class GameMatchingNameDecorView(val context: Context) : BaseDecorView(context), NameDecor {

    private val viewLazy = LazyFactory.lazyOf {
        AppCompatTextView(context).apply {
            // 16dp is converted to pixels and set in PX units, so the size follows screen density
            // and ignores the system font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dpToPx(16F).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(ScreenUtil.dpToPx(2F), 0, ScreenUtil.dpToPx(2F), 0)
            // Dropping the font padding keeps the text tight against the 8dp gap below the avatar.
            includeFontPadding = false
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_waiting)
        }
    }

    override val decorView: AppCompatTextView by viewLazy

    override val decorId: Int = R.id.id_mic_seat_name_decor

    override val decorLayoutParams: ConstraintLayout.LayoutParams by LazyFactory.lazyOf {
        // The width is 1.66 times baseSize (166 for a baseSize of 100) and the height wraps the
        // text. The label is centred horizontally under the avatar.
        ConstraintLayout.LayoutParams((baseSize * 1.66f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = ScreenUtil.dpToPx(8f)
        }
    }

    override fun showName(name: String, nameplateStyleId: Int) {
        decorView.text = name
        // Nameplate styling comes from applyNameGradient, keyed by nameplateStyleId.
        applyNameGradient(nameplateStyleId, decorView)
    }
}
