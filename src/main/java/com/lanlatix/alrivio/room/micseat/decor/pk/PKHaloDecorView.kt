package com.lanlatix.alrivio.room.micseat.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.alrivio.pk.data.PKTeam
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import common.fastLazy as lazyWithoutLock

/**
 * Halo ring drawn around the avatar decor, tinted by PK team; the image stays unset until
 * setPkTeam picks one.
 */
class PKHaloDecorView(val context: Context) : BaseDecorView(context), HaloDecor {

    private val view = lazyWithoutLock { AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    } }

    override val decorViewId: Int = R.id.id_mic_seat_pk_halo_decor

    private val layoutParams = lazyWithoutLock {
        // The halo is 1.29 times sizeOf() and centred on the avatar, so it overhangs each side;
        // e.g. sizeOf() 100 gives a 129 px square.
        val size = (1.29f * sizeOf()).toInt()
        ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override val haloView: AppCompatImageView
        get() = view.value

    override fun getDecorLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams.value
    }

    /**
     * Neither only hides the view and keeps the last drawable, so showing it again must go through
     * Red or Blue to set an image.
     */
    override fun setPkTeam(team: PKTeam) {
        when(team) {
            PKTeam.Red -> {
                haloView.isVisible = true
                haloView.setImageResource(R.drawable.room_pk_red_halo_ic)
            }
            PKTeam.Blue -> {
                haloView.isVisible = true
                haloView.setImageResource(R.drawable.room_pk_blue_halo_ic)
            }
            PKTeam.Neither -> {
                haloView.isVisible = false
            }
        }
    }
}
