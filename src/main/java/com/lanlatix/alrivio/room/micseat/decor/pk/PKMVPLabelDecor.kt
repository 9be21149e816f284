/*
 * Shows an MVP label image centred horizontally near the bottom of the team halo, toggled through
 * MVPLabelListener.showMVPLabel. Its constraints point at the halo's id, so it lines up only when
 * a view with that id sits in the same ConstraintLayout.
 */
package com.lanlatix.alrivio.room.micseat.decor.pk

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import common.fastLazy as lazyWithoutLock

class PKMVPLabelDecor(val context: Context) : BaseDecorView(context), MVPLabelListener {

    /**
     * No scaleType is set, so the image uses the ImageView default; with WRAP_CONTENT the view
     * takes the drawable's own size.
     */
    private val view = lazyWithoutLock { AppCompatImageView(context) }

    override val decorId: Int = R.id.id_mic_seat_pk_mvp_label_decor

    private val layoutParams = lazyWithoutLock {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = R.id.id_mic_seat_pk_halo_decor
            // Lifts the label off the halo's bottom edge by 7% of baseSize; e.g. baseSize 100
            // gives a 7 px margin.
            bottomMargin = (0.07f * baseSize).toInt()
            startToStart = R.id.id_mic_seat_pk_halo_decor
            endToEnd = R.id.id_mic_seat_pk_halo_decor
        }
    }

    override val decorView: AppCompatImageView
        get() = view.value

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams.value

    /**
     * The drawable is first set on a visible call; until then the view holds no image. Hiding
     * makes it gone and keeps the drawable.
     */
    override fun showMVPLabel(visible: Boolean) {
        if(visible) {
            decorView.isVisible = true
            decorView.setImageResource(R.drawable.room_pk_mvp_label)
        } else {
            decorView.isVisible = false
        }
    }
}
