/*
 * Places the wedding avatar frame as an avatar-sized square constrained on all four sides to the
 * avatar decor view, so it sits centered over that view.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.AvatarFrameDecorView
import common.LazyFactory

/**
 * 婚礼时麦位装饰物头像框
 */
class WeddingAvatarFrameDecorView(context: Context) : AvatarFrameDecorView(context) {

    private val layoutParamsLazy = LazyFactory.create {
        ConstraintLayout.LayoutParams(this.getAvatarSize(), this.getAvatarSize()).apply {
            // These constraints point at a sibling by id, so the view with
            // id_mic_seat_avatar_decor has to be in the same ConstraintLayout for them to resolve.
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun getDecorLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParamsLazy.value
    }
}
