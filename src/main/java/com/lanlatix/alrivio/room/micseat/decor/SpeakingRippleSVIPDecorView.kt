/*
 * Shows a ripple animation around the seat avatar while the user on the seat is speaking. When the
 * view is created, it starts decoding the animation from svgaSourceUrl, and the result arrives
 * later in a callback. The speaking flag keeps the latest requested state, so the callback can
 * start playback if speaking was turned on before decoding finished. showSpeaking routes to
 * startRipple or stopRipple, which switch visibility and playback together.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.room.R
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import common.LazyFactory
import java.net.URL

class SpeakingRippleSVIPDecorView(
    val context: Context,
    private val svgaSourceUrl: String
) : BaseDecorView(context), SpeakingDecor {

    private val viewLazy = LazyFactory.lazyOf {
        SVGAImageView(context).apply {
            // Loads the ripple animation from its remote source
            parser.decodeFromURL(URL(svgaSourceUrl), object : SVGAParser.ParseCompletion {
                // A decode error is ignored, so the view stays without a drawable.
                override fun onError() {}
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // If the host activity was destroyed during decoding, the result is dropped
                    // instead of being applied.
                    if (ActivityUtils.isDestroyed(context)) return
                    setImageDrawable(SVGADrawable(videoItem))
                    // Re-applies the current state, so a seat that began speaking during decoding
                    // still animates.
                    if (speaking) startAnimation()
                }
            })
        }
    }

    override val decorView: SVGAImageView by viewLazy

    override val decorId: Int = R.id.id_mic_seat_speaking_ripple_decor

    override val decorLayoutParams: ConstraintLayout.LayoutParams by LazyFactory.lazyOf {
        // The square is 1.7 times baseSize and centred on the avatar decor, so a baseSize of 100
        // gives 170 by 170.
        ConstraintLayout.LayoutParams((baseSize * 1.7f).toInt(), (baseSize * 1.7f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    /**
     * Holds the last requested state and is read by the decode callback.
     */
    private var speaking: Boolean = false

    override fun showSpeaking(speaking: Boolean) {
        this.speaking = speaking
        if (speaking) {
            startRipple()
        } else {
            stopRipple()
        }
    }

    fun startRipple() {
        decorView.isVisible = true
        decorView.startAnimation()
    }

    fun stopRipple() {
        decorView.isVisible = false
        decorView.stopAnimation()
    }
}
