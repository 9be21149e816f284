/*
 * Plays an emotion effect in an inner EffectView, building an SVGA or WebP entity from the
 * resource type. When the config asks for it, a mask view is shown beneath the effect. play wraps
 * the caller's callback so that completion or error hides the mask, then notifies the config's
 * callback followed by the caller's. The mask is sized in a posted task once this view has a
 * width, and stop also hides it.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.emotion.data.EmotionType
import effectcallback.AnimationCallback
import effectentity.EffectEntity

class EmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectViewUtil {
    private val effectView: EffectView by lazy { EffectView(context) }
    /**
     * Created on first use, but only showAvatarMask attaches it, so hiding before any show creates
     * the view without adding it.
     */
    private val avatarMaskView: View by lazy {
        View(context).apply {
            background = DrawableBuilder()
                .A()
                .B()
                .G(ResourceUtils.getColor(R.color.color_80000000))
                .g()
        }
    }

    init {
        addView(effectView, -1, -1)
    }

    override fun addToParent(
        parent: ViewGroup,
        params: ViewGroup.LayoutParams
    ) {
        parent.addView(this, params)
    }

    private fun hideAvatarMask() {
        avatarMaskView.visibility = GONE
    }

    /**
     * The mask must already be a child of this FrameLayout, because its layoutParams are cast to
     * FrameLayout.LayoutParams; showAvatarMask adds it before posting this.
     */
    private fun layoutAvatarMask() {
        (avatarMaskView.layoutParams as LayoutParams).apply {
            // The mask is a square 1/1.22 of this view's width plus 1dp; for example, a 366px-wide
            // view gives 300px plus dp2px(1f).
            width = (this@EmotionEffectView.width / 1.22f).toInt() + ScreenUtil.dp2px(1f)
            height = width
            gravity = Gravity.CENTER
        }.also {
            avatarMaskView.layoutParams = it
            avatarMaskView.visibility = VISIBLE
        }
    }

    private fun showAvatarMask() {
        if (avatarMaskView.parent == null) {
            // Index 0 draws the mask beneath the effect view, and the parent check stops repeated
            // plays from adding it twice.
            addView(avatarMaskView, 0)
        }
        // Posted so this view's width is known when the mask size is computed.
        post {
            layoutAvatarMask()
        }
    }

    override val isVisibility: Boolean
        get() = visibility == VISIBLE

    override fun pause() {
        effectView.pause()
    }

    override fun play(
        entity: EffectEntity<EffectViewUtil>?,
        callback: AnimationCallback?
    ) {
        val data = entity as? EmotionEffectConfig
        // Any other entity type is rejected with error 100 and nothing is shown.
        if (data == null) {
            callback?.onError(100)
            return
        }
        if (data.shouldShowAvatarMask()) {
            showAvatarMask()
        }
        with(effectView) {
            scaleX = data.event.resource.scaleRatio
            scaleY = data.event.resource.scaleRatio
        }
        val wrappedCallback = object : AnimationCallback {
            override fun onError(errorCode: Int) {
                this@EmotionEffectView.hideAvatarMask()
                data.callback?.onError(errorCode)
                callback?.onError(errorCode)
            }

            // Cancel forwards to both callbacks but leaves the mask as it is.
            override fun onCancel() {
                super.onCancel()
                data.callback?.onCancel()
                callback?.onCancel()
            }

            override fun onComplete() {
                this@EmotionEffectView.hideAvatarMask()
                data.callback?.onComplete()
                callback?.onComplete()
            }
        }
        effectView.play()

        when (EmotionType.fromValue(data.event.resource.type)) {
            // The SVGA entity gets hardware use only for looping configs and also carries the
            // report flag; the WebP entity gets neither.
            EmotionType.SVGA, EmotionType.SLOT_MACHINE, EmotionType.SLOT_MACHINE2 -> {
                effectView.play(
                    SvgaEmotionEntity(
                        data.path,
                        event = data.event,
                        loops = data.loops,
                        useHardware = data.isLoop(),
                        shouldReport = data.shouldReport(),
                        callback = wrappedCallback,
                    )
                )
            }
            EmotionType.WEBP -> {
                effectView.play(
                    WebpEmotionEntity(
                        data.path,
                        event = data.event,
                        loops = data.loops,
                        callback = wrappedCallback,
                    )
                )
            }
            else -> {
                // Posted so it runs after the queued mask layout.
                post { hideAvatarMask() }
                // Any other type counts as finished at once, with both callbacks completing and no
                // animation played.
                data.callback?.onComplete()
                callback?.onComplete()
            }
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super<EffectViewUtil>.setMute(mute)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun stop() {
        hideAvatarMask()
        effectView.stop()
    }
}
