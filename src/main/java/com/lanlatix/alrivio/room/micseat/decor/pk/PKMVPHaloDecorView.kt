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
 * MVP halo over the avatar decor, same 1.29 sizing as the team halo, toggled by setMvpVisible.
 */
class PKMVPHaloDecorView(val context: Context) : BaseDecorView(context), MVPHaloListener {

    private val view = lazyWithoutLock { AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    } }

    override val decorViewId: Int = R.id.id_mic_seat_pk_mvp_halo_decor

    private val layoutParams = lazyWithoutLock {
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

    override fun setMvpVisible(visible: Boolean) {
        if(visible) {
            haloView.isVisible = true
            haloView.setImageResource(R.drawable.room_pk_mvp_halo)
            // The tag marks this view as the MVP mic seat so it can be found by tag; hiding clears
            // it to an empty string.
            haloView.tag = ResourceUtils.getString(R.string.tag_room_pk_mvp_mic)
            // Posted so the guide event fires after the view has become visible, not inside this
            // call.
            haloView.post {
                showMvpGuide()
            }
        } else {
            haloView.isVisible = false
            haloView.tag = ""
        }
    }

    companion object {
        /**
         * Only records a tracking event under the pk MVP mic guide key; it draws no UI itself.
         */
        private fun showMvpGuide() {
            Tracker.instance.commonEvent("room_guide_type_pk_mvp_mic")
        }
    }
}
