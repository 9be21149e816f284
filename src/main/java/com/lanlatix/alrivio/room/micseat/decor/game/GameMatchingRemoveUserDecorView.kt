/*
 * Puts a small close button in the top-end corner of a game seat avatar. When it is shown, a click
 * reports the seat's mic index to the listener. showRemoveIcon switches visibility and the click
 * handler together, so a hidden icon holds no handler.
 */
package com.lanlatix.alrivio.room.micseat.decor.game

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import common.LazyFactory
import viewutil.hide
import viewutil.show

class GameMatchingRemoveUserDecorView(
    val context: Context,
    private val listener: GameMatchingSeatDecor,
) : BaseDecorView(context), RemoveUserDecor {

    override val decorId: Int = R.id.id_mic_seat_game_remove_user_decor

    private val viewLazy = LazyFactory.lazyOf {
        AppCompatImageView(context).apply {
            setImageResource(R.drawable.room_game_small_close_btn)
            // Hidden until showRemoveIcon asks for it to show.
            hide()
        }
    }

    override val decorView: AppCompatImageView by viewLazy

    override val decorLayoutParams: ConstraintLayout.LayoutParams by LazyFactory.lazyOf {
        // The size wraps the drawable, and the top and end are aligned to the avatar's edges, so
        // the icon sits inside its top-end corner.
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
        }
    }

    /**
     * micIndex is captured when the icon is shown, and each later call replaces it. A null value
     * is passed to the listener unchanged.
     */
    override fun showRemoveIcon(show: Boolean, micIndex: MicIndex?) {
        if (show) {
            decorView.show()
            decorView.setOnClickListener {
                listener.notifyMicIndex(micIndex)
            }
        } else {
            decorView.hide()
            // This also releases the lambda and the micIndex it captured.
            decorView.setOnClickListener(null)
        }
    }
}
