/*
 * Shows a "prepared" badge under a seat's avatar during the game's preparation phase. changeStatus
 * is its only input. For PREPARE it makes the root visible and sets the badge background and icon,
 * and for any other status it hides the root. Its size comes from baseSize and its position from
 * the avatar decor's id, so the avatar decor must sit in the same ConstraintLayout for the
 * constraints to resolve.
 */
package com.lanlatix.alrivio.room.migrab.micseat.decor

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import common.createLazy
import ug.EldeViaPrepareBinding
import viewutil.hide
import viewutil.show

class EldeViaPrepareDecorView(val context: Context) : BaseDecorView(context), EldeViaDecor {

    override val decorView: ConstraintLayout by createLazy {
        EldeViaPrepareBinding.inflate(LayoutInflater.from(context), null, false).root
    }

    override val decorId: Int = R.id.id_mic_seat_mic_grab_prepare

    /**
     * 70% of the seat wide and 35% high; with baseSize 100 that is 70 by 35 px.
     */
    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams(
            (baseSize * 0.7F).toInt(),
            (baseSize * 0.35F).toInt()
        ).apply {
            // The top and bottom are both tied to the avatar's bottom edge, so the fixed-height
            // badge is centred on that edge and hangs half below it.
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        EldeViaPrepareBinding.bind(decorView).apply {
            when (status) {
                EldeViaSeatStatus.PREPARE -> {
                    root.show()
                    // Background and icon are reapplied on every PREPARE call. The hide branch
                    // leaves them in place.
                    root.setBackgroundResource(R.drawable.room_mic_grab_prepare_status_bg)
                    ivStatus.setImageResource(R.drawable.room_mic_grab_prepare_status_ic)
                }
                else -> {
                    root.hide()
                }
            }
        }
    }
}
