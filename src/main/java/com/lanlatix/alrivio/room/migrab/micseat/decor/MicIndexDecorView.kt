package com.lanlatix.alrivio.room.migrab.micseat.decor

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import u0.lazyInit
import density.DensityUtils
import viewutil.hide
import viewutil.show

/**
 * Seat number tag in the avatar's top-right corner; hidden until the first status arrives.
 */
class MicIndexDecorView(val context: Context) : BaseDecorView(context), MicIndexDecor, EldeViaDecor {

    override val view: AppCompatTextView by lazyInit {
        AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(10).toFloat())
            gravity = Gravity.CENTER
            maxLines = 1
            lines = 1
            includeFontPadding = false
            setPadding(DensityUtils.dp(4), 0, DensityUtils.dp(4), 0)
            setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            visibility = View.GONE
        }
    }
    override val viewId: Int = R.id.id_mic_seat_index_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazyInit {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpToPx(15F * scale)
        ).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            startToStart = R.id.id_mic_seat_avatar_decor
            // Start and end both bind to the avatar, so a bias of 1 pins the tag to the right
            // edge; constrainedWidth keeps long text within the avatar width.
            horizontalBias = 1.0F
            constrainedWidth = true
        }
    }

    override fun autoSizeText() {
        // Auto-sizing only for reduced seats, from 10 down to 3 dip, so full-size seats keep the
        // fixed 10 sp text.
        if (scale < 1.0F) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 3, 10, 1, TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    /**
     * Last index kept so a later status change can redraw the label without the caller passing it
     * again.
     */
    private var index: Int? = null

    override fun setMicIndex(index: Int, isOut: Boolean) {
        this.index = index
        // An out player shows the out string instead of a number.
        if (isOut) view.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.mic_grab_player_out)
        // seats after the super mic are shown one number lower
        else view.text = if (index > MicIndex.SUPER_MIC.index) (index - 1).toString() else index.toString()
    }

    override fun setSeatStatus(status: EldeViaSeatStatus) {
        when (status) {
            EldeViaSeatStatus.NONE -> {
                view.hide()
            }
            EldeViaSeatStatus.OUT -> {
                view.show()
                view.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_out_bg)
                view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80000000))
                // Does nothing until setMicIndex has run once, so the tag may show with no text.
                index?.let { setMicIndex(it, true) }
            }
            else -> {
                view.show()
                view.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
                view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                index?.let { setMicIndex(it, false) }
            }
        }
    }
}
