/*
 * Shows or hides an MVP halo image around a mic seat's avatar, driven through
 * MVPHaloListener.showMVP. The ImageView and its square layout params are each built once, on
 * first read of decorView or decorLayoutParams. Showing sets the drawable, tags the view with a
 * string resource and posts a tracker event, while hiding only sets the view gone and resets its
 * tag.
 */
package com.lanlatix.alrivio.room.micseat.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import track.Tracker
import common.fastLazy as lazyWithoutLock

/**
 * MVP halo over the avatar decor, same 1.29 sizing as the team halo, toggled by showMVP.
 */
class PKMVPHaloDecorView(val context: Context) : BaseDecorView(context), MVPHaloListener {

    /**
     * FIT_XY stretches the drawable to fill the square, whatever its own aspect ratio.
     */
    private val view = lazyWithoutLock { AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    } }

    override val decorId: Int = R.id.id_mic_seat_pk_mvp_halo_decor

    /**
     * baseSize is read once, on first access, so a later change to it does not resize the halo;
     * e.g. baseSize 80 gives 103 px (80 × 1.29 = 103.2, truncated).
     */
    private val layoutParams = lazyWithoutLock {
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
     * The drawable and tag are set again on every visible call, so repeated true calls are
     * harmless for the view but each one posts another event.
     */
    override fun showMVP(visible: Boolean) {
        if(visible) {
            decorView.isVisible = true
            decorView.setImageResource(R.drawable.room_pk_mvp_halo)
            decorView.tag = ResourceUtils.getString(R.string.tag_room_pk_mvp_mic)
            // post delays the tracker event until the view's message queue runs it, after the
            // current visibility change.
            decorView.post {
                showMvpGuide()
            }
        } else {
            decorView.isVisible = false
            decorView.tag = ""
        }
    }

    companion object {
        private fun showMvpGuide() {
            Tracker.instance.commonEvent("room_guide_type_pk_mvp_mic")
        }
    }
}
