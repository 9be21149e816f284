/*
 * Shows a fixed sofa image pinned to the top centre of the seat's parent layout. It has no show or
 * hide method and no team or state input.
 */
package com.lanlatix.alrivio.room.micseat.decor.video

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import common.fastLazy as lazyWithoutLock

class VideoSofaDecorView(val context: Context) : BaseDecorView(context) {

    private val view = lazyWithoutLock {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.room_video_mic_sofa)
        }
    }

    override val decorId: Int = R.id.id_mic_seat_mic_sofa_decor

    /**
     * The sizeOf() passed to the constructor is overwritten inside apply, so only the 1.6 and 1.22
     * factors count. With no bottom constraint, the view hangs from the parent's top edge.
     */
    private val layoutParams = lazyWithoutLock {
        ConstraintLayout.LayoutParams(sizeOf(), sizeOf()).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID

            // e.g. sizeOf() 100 gives 160 px wide and 195 px tall (160 × 1.22 = 195.2, truncated).
            width = (1.6f * sizeOf()).toInt()
            height = (1.6f * sizeOf() * 1.22f).toInt()
        }
    }

    override val decorView: AppCompatImageView
        get() = view.value

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams.value

}
