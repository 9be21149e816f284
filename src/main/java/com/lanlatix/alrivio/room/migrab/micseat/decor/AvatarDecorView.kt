/*
 * Supplies a seat's avatar decor: a square view of baseSize, centred across the top of the seat,
 * that holds an avatar image and a mask view. Callers set the picture through setAvatarUrl, cover
 * it with the mask through changeStatus, and put the empty-seat icon back through reset. The
 * prepare, rank, index and name decors in this package all constrain themselves to this decor's
 * id.
 */
package com.lanlatix.alrivio.room.migrab.micseat.decor

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecor
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import common.createLazy
import ug.AvatarDecorBinding
import viewutil.hide
import viewutil.show

class AvatarDecorView(val context: Context) : BaseDecorView(context), AvatarDecor, EldeViaDecor {

    /**
     * Each method below re-binds this root with AvatarDecorBinding.bind instead of keeping a
     * binding, so the root must stay the one inflated from AvatarDecorBinding.
     */
    override val decorView: ConstraintLayout by createLazy {
        AvatarDecorBinding.inflate(LayoutInflater.from(context), null, false).root
    }

    /**
     * The other decors reference this id in their constraints, so changing it detaches them from
     * the avatar.
     */
    override val decorId: Int = R.id.id_mic_seat_avatar_decor

    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams(
            baseSize,
            baseSize
        ).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            // Pushes the avatar down by a quarter of the seat size, scaled; with baseSize 100 and
            // scale 1 that is 25 px.
            topMargin = (baseSize * 0.25F * scale).toInt()
        }
    }

    override fun setAvatarUrl(url: String) {
        AvatarDecorBinding.bind(decorView).apply {
            // An empty url skips loading and shows the default avatar at once. Otherwise the
            // default avatar is the progress image while the url loads.
            if (url.isEmpty()) {
                ivAvatar.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            } else {
                ivAvatar.setProgressBarImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                ivAvatar.setImageUrl(url)
            }
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        AvatarDecorBinding.bind(decorView).apply {
            // Only OUT shows the mask. SINGING and every other status hide it.
            when (status) {
                EldeViaSeatStatus.OUT -> {
                    vMask.show()
                }
                EldeViaSeatStatus.SINGING -> {
                    vMask.hide()
                }
                else -> {
                    vMask.hide()
                }
            }
        }
    }

    override fun reset() {
        AvatarDecorBinding.bind(decorView).apply {
            // Puts back the empty-seat icon. The mask keeps whatever state the last changeStatus
            // call gave it.
            ivAvatar.setActualImageResource(R.drawable.room_seat_mic_grab_empty_ic)
        }
    }
}
