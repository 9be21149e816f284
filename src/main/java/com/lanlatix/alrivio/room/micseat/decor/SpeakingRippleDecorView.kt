/*
 * Shows an animated ripple ring around a mic seat's avatar while the seat is speaking. The ripple
 * view and its layout params are both created lazily from baseSize: the view is 1.5 times that
 * size, centred on the avatar decor, and its look comes from a Config. showSpeaking is the entry
 * point; true makes the view visible and starts the animation, and false hides it and stops it.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.imageview.CircleRippleImageView
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R

class SpeakingRippleDecorView(
    val decorContext: Context,
    private val rippleConfig: Config = Config()
) : BaseDecorView(decorContext), SpeakingDecor {
    /**
     * All Config values are applied once, when the view is created; only the outer border is
     * recomputed later, in startRipple.
     */
    private val rippleViewLazy = lazy {
        CircleRippleImageView(decorContext).apply {
            visibility = View.GONE
            setRippleWidth(rippleConfig.rippleWidth)
            setRippleSpace(rippleConfig.rippleSpace)
            setRippleSpeed(rippleConfig.rippleSpeed)
            setInnerBorderWidth(rippleConfig.innerBorderWidth)
            // Half of the gap between the ripple area and the avatar size
            setOuterBorderWidth(((baseSize * 1.5F).toInt() - baseSize + 2) / 2)
            setRippleEndAlphaDuration(rippleConfig.rippleEndAlphaDuration)
            setRippleStartAlphaDuration(rippleConfig.rippleStartAlphaDuration)
        }
    }

    override val decorId: Int = R.id.id_mic_seat_speaking_ripple_decor

    override val decorView: CircleRippleImageView
        get() = rippleViewLazy.value

    private val layoutParamsLazy = lazy {
        // Example: baseSize 100 gives a 150 px square and an outer border of (150 - 100 + 2) / 2 =
        // 26. These params are built once, so a later baseSize change does not resize the view.
        val width = (baseSize * 1.5F).toInt()
        val height = width
        ConstraintLayout.LayoutParams(width, height).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParamsLazy.value

    fun startRipple() {
        decorView.apply {
            // This is recomputed on every start, so the border follows the current size, not the
            // baseSize at the time the view was first built.
            setOuterBorderWidth(((baseSize * 1.5F).toInt() - baseSize + 2) / 2)
            visibility = View.VISIBLE
            startRipple()
        }
    }

    /**
     * Hides the view before stopping, so it ends up gone whether or not a ripple was running.
     */
    fun stopRipple() {
        decorView.apply {
            visibility = View.GONE
            stopRipple()
        }
    }

    override fun showSpeaking(animate: Boolean) {
        if (animate) {
            startRipple()
        } else {
            stopRipple()
        }
    }

    /**
     * The width and spacing defaults are converted from dp to px each time a Config is built; the
     * other values are passed to the ripple view unchanged.
     */
    data class Config(
        val rippleWidth: Int = ScreenUtil.dp2px(1f),
        val rippleSpace: Int = ScreenUtil.dp2px(5f),
        val rippleSpeed: Int = 500,
        val innerBorderWidth: Int = ScreenUtil.dp2px(1f),
        val rippleStartAlphaDuration: Long = 100,
        val rippleEndAlphaDuration: Long = 500
    )
}
