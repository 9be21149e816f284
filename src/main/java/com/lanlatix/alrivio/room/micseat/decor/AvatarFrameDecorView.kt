/*
 * Plays an SVGA avatar frame over the mic-seat avatar. The frame is sized to baseSize and pinned
 * to the avatar view by its id. showAvatarFrame shows it only for an AvatarFrameDecor item that
 * carries a video entity. A null item, any other DecorItem type, or a missing entity hides it with
 * GONE.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor as AvatarFrameDecorData
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.R
import common.createLazy

/**
 * 麦位头像框
 */
open class AvatarFrameDecorView(private val context: Context) : BaseDecorView(context), AvatarFrameDecor {

    override val decorId: Int = R.id.id_mic_seat_avatar_frame_decor

    open val hostContext: Context
        get() = context

    override val decorView: ScaleSVGAImageView by createLazy {
        ScaleSVGAImageView(hostContext, null)
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        // Same square size as the avatar, and constrained to all four of the avatar's edges so the
        // two overlap exactly.
        ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun showAvatarFrame(avatarFrame: DecorItem?) {
        val decor = avatarFrame
        if (decor == null) {
            decorView.visibility = View.GONE
        } else if (decor is AvatarFrameDecorData) {
            if (decor.svgaVideoEntity == null) {
                decorView.visibility = View.GONE
            } else {
                // Made visible before playback starts, so the frame appears together with the call
                // below.
                decorView.visibility = View.VISIBLE
                // The entity was checked for null just above; the item's dynamic entity and scale
                // are passed to the view unchanged.
                decorView.setVideoScaled(decor.svgaVideoEntity!!, decor.svgaDynamicEntity, decor.scale)
            }
        } else {
            decorView.visibility = View.GONE
        }
    }
}
