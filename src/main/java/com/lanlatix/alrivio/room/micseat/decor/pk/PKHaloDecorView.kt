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
 * showTeamHalo picks one.
 */
class PKHaloDecorView(val context: Context) : BaseDecorView(context), HaloDecor {

    private val view = lazyWithoutLock { AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    } }

    override val decorId: Int = R.id.id_mic_seat_pk_halo_decor

    private val layoutParams = lazyWithoutLock {
        // The halo is 1.29 times baseSize and centred on the avatar, so it overhangs each side;
        // e.g. baseSize 100 gives a 129 px square.
        val size = (1.29f * baseSize).toInt()
        ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override val decorView: AppCompatImageView
        get() = view.value

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams.value

    /**
     * Neither only hides the view and keeps the last drawable, so showing it again must go through
     * Red or Blue to set an image.
     */
    override fun showTeamHalo(team: PKTeam) {
        when(team) {
            PKTeam.Red -> {
                decorView.isVisible = true
                decorView.setImageResource(R.drawable.room_pk_red_halo_ic)
            }
            PKTeam.Blue -> {
                decorView.isVisible = true
                decorView.setImageResource(R.drawable.room_pk_blue_halo_ic)
            }
            PKTeam.Neither -> {
                decorView.isVisible = false
            }
        }
    }
}
