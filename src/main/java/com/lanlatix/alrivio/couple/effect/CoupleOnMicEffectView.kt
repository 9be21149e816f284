/*
 * Places one SVGA animation over each listed mic seat's view, positioned relative to a container
 * whose screen location the entity supplies. play accepts only a CoupleMicEffectEntity whose uids
 * and source lists have equal length, and reports error 100 otherwise. placeEffects builds one
 * SVGAImageView per uid, asks for that resource's asset URL, and hands the URL to the parser with
 * SvgaLoadCallback, which sets the drawable once parsing finishes. Views are added only if every
 * uid resolved to a seat view. stop posts their removal and empties effectViews.
 */
package com.lanlatix.alrivio.couple.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.location
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import p2.EffectEntity
import q2.AnimationCallback
import s7.AnalyticsManager
import density.DensityUtils
import y0.findActivity

class CoupleOnMicEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Views created by the latest play, kept so stop can remove them.
     */
    private val effectViews: MutableList<View> = mutableListOf()

    override fun play(effect: EffectEntity<out EffectViewUtil>, callback: AnimationCallback?) {
        // The size check lets placeEffects index source by each uid's position without going out
        // of bounds.
        if (effect is CoupleMicEffectEntity && effect.uids.size == effect.source.size) {
            placeEffects(effect, callback)
        } else {
            callback?.onError(100)
        }
    }

    private fun placeEffects(effect: CoupleMicEffectEntity, callback: AnimationCallback?) {
        val size = effect.effectSize
        val halfSize = size / 2
        val superTopLocation = effect.containerLocation.invoke()
        val iconHeightHalf = DensityUtils.dp2px(10)
        effect.uids.forEachIndexed { index, uid ->
            // A missing mic view is caught by the size check below
            val itemView = effect.micViewProvider.invoke(uid) ?: return@forEachIndexed
            val itemLocation = itemView.location()
            // Centers the square effect on the seat's top-left point and lifts it further by
            // iconHeightHalf; e.g. seat (300, 500), container (0, 100), size 120 and dp2px giving
            // 30 yields x = 240, y = 310.
            val x = itemLocation[0] - superTopLocation[0] - halfSize
            val y = itemLocation[1] - superTopLocation[1] - halfSize - iconHeightHalf

            val resourceId = effect.source[index]
            val svgaImageView = SVGAImageView(context)
            // With no URL nothing is parsed, but the empty view is still positioned and added.
            AnalyticsManager.service.getEffectAssertUrl(effect.effectType, resourceId)?.let {
                getParser().D(
                    it,
                    SvgaLoadCallback(
                        svgaImageView
                    )
                )
            }
            svgaImageView.x = x.toFloat()
            svgaImageView.y = y.toFloat()
            effectViews.add(svgaImageView)
        }

        // When any uid lacked a seat view, no view is attached and the callback gets onComplete
        // rather than onError.
        if (effectViews.size < effect.uids.size) {
            effectViews.clear()
            callback?.onComplete()
            return
        }
        effectViews.forEach {
            // Android's addView throws if the child already has a parent, so any existing parent
            // is detached first.
            it.parent.takeIf { parent -> parent is ViewGroup }?.let { parentGroup ->
                (parentGroup as ViewGroup).removeView(it)
            }
            // Each view gets a square size by size box; the x and y set earlier place its top-left
            // corner.
            val layoutParams = LayoutParams(size, size)
            addView(it, layoutParams)
        }
    }

    private class SvgaLoadCallback(
        private val view: SVGAImageView
    ) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Skip playback once the hosting activity is gone
            if (ActivityUtils.isActivityDestroyed(view.findActivity())) {
                return
            }
            // Wraps the parsed entity so the image view can draw it.
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.q()
        }

        override fun onError() {
        }
    }

    override fun pause() {
    }

    override fun stop() {
        removeEffectViews()
    }

    private fun removeEffectViews() {
        effectViews.forEach {
            // Removal is posted while the list is cleared at once, so a new play starts with an
            // empty list even before the old views leave.
            post {
                removeView(it)
            }
        }
        effectViews.clear()
    }

    override fun addToParent(
        parent: ViewGroup,
        params: ViewGroup.LayoutParams
    ) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean = this.visibility == View.VISIBLE

    /**
     * Defers to the EffectViewUtil default.
     */
    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }
}
