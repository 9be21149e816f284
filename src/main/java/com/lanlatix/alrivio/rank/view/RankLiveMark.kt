/*
 * Inflates the live-mark layout into itself and, at construction, sets the wave image to a fixed
 * drawable; it has no other behavior.
 */
package com.lanlatix.alrivio.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.rank.export.R
import com.lanlatix.alrivio.rank.export.R.id as RId

class RankLiveMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // With attachToRoot true, inflate returns this view, so findViewById below searches the
        // children just added.
        LayoutInflater.from(context).inflate(
            R.layout.layout_rank_live_mark, this, true
        ).apply {
            findViewById<NetworkImageView>(RId.iv_live_wave).setActualImageResource(
                R.drawable.rank_in_room_wave
            )
        }
    }

}
