/*
 * Draws the circular avatar of a game matching seat at the top centre of the seat's parent layout.
 * The name and remove-icon decors constrain to its id. showAvatar splits its input three ways:
 * null means an empty seat, an empty string means a user with no picture, and anything else is
 * loaded as a network image.
 */
package com.lanlatix.alrivio.room.micseat.decor.game

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.facebook.drawee.generic.RoundingParams
import common.LazyFactory

class GameMatchingAvatarDecorView(val context: Context) : BaseDecorView(context), GameAvatarDecor {

    /**
     * This is the anchor id that the other seat decors use for their constraints.
     */
    override val decorId: Int = R.id.id_mic_seat_avatar_decor

    private val viewLazy = LazyFactory.lazyOf<NetworkImageView> {
        NetworkImageView(context).apply {
            setDefaultImageResId(R.drawable.room_game_seat_empty_ic)
            setFailureImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            // Circular rounding is set on the Fresco hierarchy, so every image shown here is
            // clipped to a circle.
            hierarchy.setRoundingParams(RoundingParams.asCircle())
        }
    }

    override val decorView: NetworkImageView by viewLazy

    override val decorLayoutParams: ConstraintLayout.LayoutParams by LazyFactory.lazyOf {
        ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // The top margin scales with both baseSize and scale; with baseSize 100 and scale 1.0
            // it is 25.
            topMargin = (baseSize * 0.25f * scale).toInt()
        }
    }

    override fun showAvatar(avatarUrl: String?) {
        when {
            // null shows the empty-seat icon, while an empty string shows the default avatar.
            avatarUrl == null -> decorView.setActualImageResource(R.drawable.room_game_seat_empty_ic)
            avatarUrl.isEmpty() -> decorView.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            else ->  {
                // The default avatar shows while the URL loads, and the failure image set above is
                // the same drawable.
                decorView.setProgressBarImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                decorView.setImageUrl(avatarUrl)
            }
        }
    }
}
