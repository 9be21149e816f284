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

/**
 * Badge under the avatar that is visible only while the seat status is PREPARE.
 */
class EldeViaPrepareDecorView(val context: Context) : BaseDecorView(context), EldeViaDecor {

    override val view: ConstraintLayout by createLazy {
        EldeViaPrepareBinding.inflate(LayoutInflater.from(context), null, false).root
    }

    override val viewId: Int = R.id.id_mic_seat_mic_grab_prepare

    /**
     * 70% of the seat wide and 35% high; with seatSize 100 that is 70 by 35 px.
     */
    override val layoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams(
            (seatSize * 0.7F).toInt(),
            (seatSize * 0.35F).toInt()
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // Top to the avatar's bottom and bottom to the avatar's bottom, so the badge is
            // centred on the avatar's lower edge.
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun setSeatStatus(status: EldeViaSeatStatus) {
        EldeViaPrepareBinding.bind(view).apply {
            when (status) {
                EldeViaSeatStatus.PREPARE -> {
                    root.show()
                    root.setBackgroundResource(R.drawable.room_mic_grab_prepare_status_bg)
                    ivStatus.setImageResource(R.drawable.room_mic_grab_prepare_status_ic)
                }
                else -> {
                    // Every other status hides the badge, so a status change away from PREPARE
                    // clears it.
                    root.hide()
                }
            }
        }
    }
}
