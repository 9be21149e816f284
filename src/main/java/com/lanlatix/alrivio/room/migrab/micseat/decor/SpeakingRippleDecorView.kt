/*
 * Shows a ripple around a mic seat's avatar while its occupant is speaking. The RippleView and its
 * layout params are created lazily on first access, the view sized from baseSize and pinned on all
 * four sides to the avatar decor. showSpeaking switches between startRipple and stopRipple, which
 * pair a visibility change with starting or resetting the animation.
 */
package com.lanlatix.alrivio.room.migrab.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.ripple.RippleView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.micseat.decor.SpeakingDecor
import common.LazyFactory
import viewutil.ViewVisibilityUtils

class SpeakingRippleDecorView(val context: Context) : BaseDecorView(context), SpeakingDecor {

    override val decorView: RippleView by LazyFactory.create {
        // Starts GONE, so nothing shows until startRipple makes it visible.
        RippleView(context).apply { visibility = View.GONE }
    }

    override val decorId: Int = R.id.id_mic_seat_speaking_ripple_decor

    // Twice the decor size, centered on the avatar decor
    override val decorLayoutParams: ConstraintLayout.LayoutParams by LazyFactory.create {
        // For example, a baseSize of 45 gives a 90 by 90 square, with the float product truncated
        // by toInt.
        val decorSize = (baseSize.toFloat() * 2f).toInt()
        ConstraintLayout.LayoutParams(decorSize, decorSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    fun setupRipple() {
        // Passes half of baseSize as the second argument, computed in floating point.
        decorView.setRipple(
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_33FFFFFF),
            baseSize.toFloat() / 2,
            3,
            0.5f,
            1f
        )
    }

    fun startRipple() {
        ViewVisibilityUtils.visible(decorView)
        decorView.start(null)
    }

    fun stopRipple() {
        ViewVisibilityUtils.gone(decorView)
        decorView.reset()
    }

    override fun showSpeaking(speaking: Boolean) {
        if (speaking) {
            startRipple()
        } else {
            stopRipple()
        }
    }
}
