/*
 * Shows a top-three rank badge over the lower half of a seat's avatar. setRank maps ranks 1, 2 and
 * 3 to their own icons and makes the root visible. Null or any other value hides the root and
 * clears the image. The layout params size the view to the full seat width and half its height,
 * aligned with the avatar decor's bottom edge.
 */
package com.lanlatix.alrivio.room.migrab.micseat.decor

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import common.createLazy
import ug.EldeViaRankBinding
import viewutil.hide
import viewutil.show

class EldeViaRankDecorView(val context: Context) : BaseDecorView(context), EldeViaRankDecor {

    override val decorView: ConstraintLayout by createLazy {
        EldeViaRankBinding.inflate(LayoutInflater.from(context), null, false).root
    }

    override val decorId: Int = R.id.id_mic_seat_mic_grab_rank

    /**
     * Width is baseSize and height is half of it, so with baseSize 100 the badge is 100 by 50 px.
     * Its bottom is flush with the avatar's bottom and it is centred across the avatar.
     */
    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams(
            baseSize,
            (baseSize * 0.5F).toInt()
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun setRank(rank: Long?) {
        EldeViaRankBinding.bind(decorView).apply {
            // rank is a nullable Long, so the branches match Long literals. Null, 0, any value
            // above 3 and any negative value all fall to else.
            when (rank) {
                1L -> {
                    root.show()
                    ivRank.setImageResource(R.drawable.room_mic_grab_rank_top_1_ic)
                }
                2L -> {
                    root.show()
                    ivRank.setImageResource(R.drawable.room_mic_grab_rank_top_2_ic)
                }
                3L -> {
                    root.show()
                    ivRank.setImageResource(R.drawable.room_mic_grab_rank_top_3_ic)
                }
                else -> {
                    root.hide()
                    // Clears the image so a stale rank icon is never left behind the hidden decorView.
                    ivRank.setImageResource(0)
                }
            }
        }
    }
}
