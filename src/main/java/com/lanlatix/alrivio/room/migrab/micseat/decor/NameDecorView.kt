package com.lanlatix.alrivio.room.migrab.micseat.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.micseat.decor.EmptySeatDecor
import com.lanlatix.alrivio.room.micseat.decor.NameDecor
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal
import u0.lazyInit
import density.DensityUtils

/**
 * Name label under the avatar; reduced seats stretch to the avatar width, others wrap their text.
 */
class NameDecorView(val context: Context) : BaseDecorView(context), NameDecor, EmptySeatDecor {

    override val view: AppCompatTextView by lazyInit {
        AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(10).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(DensityUtils.dp(2), 0, DensityUtils.dp(2), 0)
            includeFontPadding = false
        }
    }

    override val viewId: Int = R.id.id_mic_seat_name_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazyInit {
        ConstraintLayout.LayoutParams(
            if (scale < 1.0F) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT,
            if (scale < 1.0F) ScreenUtil.dpToPx(15F * scale) else ScreenUtil.dpToPx(20F * scale)
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = DensityUtils.dpToPx(6F * scale)
        }
    }

    override fun autoSizeText() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 6, 10, 1, TypedValue.COMPLEX_UNIT_DIP)
    }

    override fun setName(name: String, index: Int) {
        view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        view.text = name
        // Styling runs after the text and colour are set, so it can override them for this seat
        // index.
        SeatNameStyler.style(index, view)
    }

    override fun showEmptyName(index: Int) {
        view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
        // Clears any shader left by SeatNameStyler so the empty label is drawn in the plain
        // translucent colour.
        view.paint.shader = null
        view.text = ResourceUtils.getString(R.string.room_mic_grab_seat_empty_name)
    }
}
