/*
 * Plays an emotion animation in a frame layout by turning an EmotionEffectRequest into an SVGA or
 * WebP request for one shared EffectView, chosen by the emotion's numeric type. An optional mask
 * view sits behind the animation and is sized from this view's width. The mask is hidden again
 * when playback errors, completes or is stopped. The caller's listener is wrapped so that both the
 * request's own listener and the caller hear onPrepared, while only the caller hears onError and
 * onComplete.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import base.lazyNone
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import app.player.PlayerListener
import request.EffectRequest

class EmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectView2 {

    /**
     * Created on first use and sized to match the parent by the init block; every play call reuses
     * this one instance.
     */
    private val effectView by lazyNone { EffectView(context) }

    private val avatarMaskView by lazyNone {
        View(context).apply {
            background = DrawableBuilder()
                .y().z()
                .E(Color.parseColor("#80000000"))
                .g()
        }
    }

    init {
        addView(effectView, -1, -1)
    }

    fun hideAvatarMask() {
        avatarMaskView.isVisible = false
    }

    fun showAvatarMaskLater() {
        if (avatarMaskView.parent == null) {
            // Index 0 puts the mask first in drawing order, beneath the effect view; the parent
            // check keeps repeated calls from adding it twice.
            addView(avatarMaskView, 0)
        }
        post { showAvatarMask() }
    }

    private fun showAvatarMask() {
        avatarMaskView.updateLayoutParams<FrameLayout.LayoutParams> {
            // Example: with this view 244 px wide the mask is 200 px plus one dp converted to
            // pixels, square and centred.
            val size = (this@EmotionEffectView.width / 1.22f).toInt() + DisplayUtils.dp2px(1.0f)
            width = size
            height = size
            gravity = Gravity.CENTER
        }
        avatarMaskView.isVisible = true
    }

    override fun play(request: EffectRequest<out EffectView2>, listener: PlayerListener?) {
        if (request !is EmotionEffectRequest) {
            // Any other request type is refused with code 100 and nothing is played.
            listener?.onError(100)
            return
        }
        if (request.avatarMask) {
            showAvatarMaskLater()
        }
        effectView.scaleX = request.info.scaleRatio
        effectView.scaleY = request.info.scaleRatio

        val delegatedListener = object : PlayerListener {
            override fun onPlayStart() {
                super.onPlayStart()
            }

            override fun onPrepared() {
                super.onPrepared()
                request.listener?.onPrepared()
                listener?.onPrepared()
            }

            override fun onError(code: Int) {
                hideAvatarMask()
                listener?.onError(code)
            }

            override fun onComplete() {
                hideAvatarMask()
                listener?.onComplete()
            }
        }

        // The shared effect view is reset before each new request is handed to it.
        effectView.reset()

        // An unknown type code gives null and lands in the else branch.
        when(EmotionType.fromValue(request.info.type)) {
            EmotionType.SVGA,
            EmotionType.SLOT_MACHINE,
            EmotionType.SLOT_MACHINE2 -> {
                // Only the SVGA path carries the slot result and frames; the WebP request gets
                // neither.
                val svgaRequest = SvgaEffectRequest(
                    url = request.url,
                    listener = delegatedListener,
                    info = request.info,
                    slotResult = request.slotResult,
                    repeatCount = request.repeatCount,
                    effectFrames = request.frames
                )
                effectView.playEffect(svgaRequest)
            }
            EmotionType.WEBP -> {
                val webpRequest = WebpEffectRequest(
                    url = request.url,
                    listener = delegatedListener,
                    info = request.info,
                    repeatCount = request.repeatCount
                )
                effectView.playEffect(webpRequest)
            }
            else -> {
                // 不认识
                // Posted so it runs after the queued mask layout.
                post { hideAvatarMask() }
                // An unknown type reports completion rather than an error, and the request's own
                // listener is never told.
                listener?.onComplete()
                return
            }
        }

    }

    override fun stop() {
        hideAvatarMask()
        effectView.stop()
    }

    override fun pause() {
        effectView.pause()
    }

    override fun isVisibility(): Boolean {
        return isVisible
    }

    override fun setVisibility(visible: Boolean) {
        this.isVisible = visible
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun addToParent(view: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        view.addView(this, layoutParams)
    }

    override fun removeFromParent(view: ViewGroup) {
        view.removeView(this)
    }
}
