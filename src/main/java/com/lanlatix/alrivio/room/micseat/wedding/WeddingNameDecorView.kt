/*
 * Supplies a wedding-seat name decoration: a lazily built text view for the name, and constraint
 * layout params that center it on the avatar decor and place it below the wedding identity decor.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.text.WenextTextView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView
import density.DensityUtils

class WeddingNameDecorView(context: Context, isLargeMode: Boolean) : NameDecorView(context, isLargeMode) {
    override val nameView: WenextTextView by lazy {
        WenextTextView(context).apply {
            // COMPLEX_UNIT_PX means the value returned by DensityUtils.d(12) is used directly as
            // raw pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.d(12))
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(DensityUtils.b(2), 0, DensityUtils.b(2), 0)
            setStroke(ResourceUtils.getColor(R.color.color_B3000000), DensityUtils.d(1))
            typeface = ResourceUtils.getFont(R.font.baloo2_bold)
            gravity = Gravity.CENTER
        }
    }

    /**
     * Created on first access. Binding both start and end to the avatar decor centers the
     * wrap-content name horizontally on it. The referenced views must share this ConstraintLayout
     * for the constraints to resolve.
     */
    override val decorLayoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = com.lanlatix.alrivio.room.R.id.id_mic_seat_avatar_decor
            endToEnd = com.lanlatix.alrivio.room.R.id.id_mic_seat_avatar_decor
            topToBottom = com.lanlatix.alrivio.room.R.id.id_mic_seat_wedding_identity_decor
        }
    }

    /**
     * The position is ignored, and the name text is cleared instead.
     */
    override fun setSeatNumber(position: Int) {
        nameView.text = ""
    }
}
