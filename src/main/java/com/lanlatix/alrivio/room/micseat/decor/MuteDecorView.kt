/*
 * Shows a mute icon at the bottom-end corner of a mic seat's avatar. showMute switches it between
 * visible and gone, and it starts gone.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import common.fastLazy as lazyFast

class MuteDecorView(val hostContext: Context) : BaseDecorView(hostContext), MuteDecor {

    override val decorId: Int = R.id.id_mic_seat_mute_decor

    private val view by lazyFast {
        ImageView(hostContext).apply {
            setImageResource(R.drawable.room_micseat_seat_mute_ic)
            visibility = View.GONE
        }
    }

    override val decorView: ImageView
        get() = view

    private val layoutParams by lazyFast {
        // The icon is a square 35% of baseSize, for example 35 px for a baseSize of 100 px,
        // aligned to the avatar's end and bottom edges.
        val size = (baseSize * 0.35f).toInt()
        ConstraintLayout.LayoutParams(size, size).apply {
            endToEnd = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams

    override fun showMute(muted: Boolean) {
        decorView.visibility = if (muted) View.VISIBLE else View.GONE
    }
}
