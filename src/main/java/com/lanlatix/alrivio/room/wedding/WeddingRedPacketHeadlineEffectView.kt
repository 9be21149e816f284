/*
 * Plays one wedding red packet level headline for the effect queue. play takes the event from a
 * WeddingRedPacketEffect, sets the level title and starts loading that level's SVGA artwork from
 * its URL. It then slides the whole strip in, holds it and slides it out, and tells the callback
 * when the slide-out ends. The queue attaches the view with addToParent, can stop the motion and
 * the artwork with stop, and detaches it with removeFromParent. The artwork and the title both
 * fill the strip.
 */
package com.lanlatix.alrivio.room.wedding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.wedding.data.headlineBgUrls
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import effect.EffectSource
import effectcallback.AnimationCallback
import java.net.URL

/**
 * Shows a wedding red packet's level on the headline strip: the level's artwork with its title,
 * sliding in, held [SHOW_MILLIS] and sliding out.
 */
class WeddingRedPacketHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    private val svgaView = SVGAImageView(context)
    private val titleView = TextView(context).apply {
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 14f
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundResource(R.drawable.headline_strip_bg)
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the artwork, so the title draws on top of it.
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        // The given params are ignored: the strip always takes the parent's full width and 60 dp
        // of height.
        parent.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(60f)))
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun play(effect: EffectSource<out EffectViewUtil>?, callback: AnimationCallback?) {
        // A null source, or any source other than WeddingRedPacketEffect, gets an error on the
        // callback and no animation.
        val event = (effect as? WeddingRedPacketEffect)?.event ?: run {
            callback?.onError(100)
            return
        }
        // Levels outside 1..3 show the nearest level's artwork.
        val level = event.type.coerceIn(1, 3)
        // The title uses the coerced level as well, so a type of 5 is titled level 3 and draws
        // headlineBgUrls[2].
        titleView.text = ResourceUtils.getString(R.string.room_wedding_red_packet_headline_title, level)
        // Decoding completes through the callback, and the slide below starts without waiting for
        // it; a failed decode leaves the strip showing only its title.
        getParser().decodeFromURL(URL(headlineBgUrls[level - 1]), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.setImageDrawable(SVGADrawable(videoItem))
                svgaView.startAnimation()
            }

            override fun onError() {}
        })
        // The strip starts one screen width off the side where text begins. On a 1080 px LTR
        // screen it goes from 1080 to 0 and leaves at -1080; RTL mirrors this.
        val offScreenDx = if (DisplayUtils.isRtl()) -DisplayUtils.getScreenWidth().toFloat() else DisplayUtils.getScreenWidth().toFloat()
        translationX = offScreenDx
        animate().translationX(0f).setDuration(300L).withEndAction {
            // No property is animated in this step, so it only holds the strip in place for
            // SHOW_MILLIS.
            animate().setDuration(SHOW_MILLIS).withEndAction {
                animate().translationX(-offScreenDx).setDuration(300L).withEndAction {
                    // Reached 300 + 5000 + 300 = 5600 ms after play, inside the effect source's
                    // timeout of SHOW_MILLIS + 2000 = 7000 ms.
                    callback?.onComplete()
                }.start()
            }.start()
        }.start()
    }

    override fun pause() {}

    override fun stop() {
        animate().cancel()
        svgaView.stopAnimation()
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        const val SHOW_MILLIS = 5000L
    }
}
