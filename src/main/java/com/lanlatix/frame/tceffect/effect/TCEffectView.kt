/*
 * Hosts a Tencent TCEffectAnimView child inside a FrameLayout and drives it as an EffectView2
 * player for TCEffectSource effects. play sizes and centers the lazily created child, maps the
 * loop count and installs a fresh playback listener. It starts playback only if TCEffectManager
 * reports the license ready. The listener reports start and error as EffectStatEvent PLAY events,
 * and turns completion into hiding the child and notifying the caller.
 */
package com.lanlatix.frame.tceffect.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import effect.EffectSource
import tcsource.TCEffectSource
import app.log2.Logger
import app.player.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.tceffect.stat.EffectStatEvent
import com.lanlatix.frame.util.runOnUiThread
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant

class TCEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
    /**
     * Created on first access, which may be setMute before any play, but attached as a child only
     * inside play.
     */
    private val tcEffectAnimView by lazy { TCEffectAnimView(context) }

    companion object {
        private const val TAG_EFFECT_VIEW_TC = "tag_effect_view_tc"
    }

    /**
     * Reflects this container's visibility, not the child's, which play and completion toggle
     * separately.
     */
    override fun isVisibility(): Boolean = isVisible

    override fun setVisibility(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    override fun play(effect: EffectSource<out EffectView2>, listener: PlayerListener?) {
        // Any other source kind is rejected with code 100 before the child is touched.
        if (effect !is TCEffectSource) {
            listener?.onError(100)
            return
        }
        tcEffectAnimView.setMute(effect.isMute)
        // Before the child is attached it has no params, so fresh FrameLayout params are created
        // for it.
        val layoutParams = (tcEffectAnimView.layoutParams as? LayoutParams)
            ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // A null width or height falls back to MATCH_PARENT, so an unsized source fills this view.
        val width = effect.width
        layoutParams.width = width ?: LayoutParams.MATCH_PARENT
        val height = effect.height
        layoutParams.height = height ?: LayoutParams.MATCH_PARENT
        // The first play attaches the child centered; later plays reuse the same params object,
        // which keeps that gravity.
        if (tcEffectAnimView.parent == null) {
            layoutParams.gravity = Gravity.CENTER
            addView(tcEffectAnimView, layoutParams)
        } else {
            tcEffectAnimView.layoutParams = layoutParams
        }
        // Needed because onPlayEnd sets the child to GONE, so a replay would otherwise stay
        // hidden.
        tcEffectAnimView.visibility = VISIBLE

        // For example, a source count of -2 becomes -1, 0 becomes 1 and 3 stays 3.
        tcEffectAnimView.setLoopCount(
            when {
                effect.loopCount() < 0 -> {
                    //< 0 无限循环
                    -1
                }

                effect.loopCount() == 0 -> {
                    //= 0 播放一遍
                    1
                }

                else -> {
                    // > 0 播放 n 遍
                    effect.loopCount()
                }
            }
        )
        tcEffectAnimView.setScaleType(TCEffectPlayerConstant.ScaleType.CENTER_CROP)
        tcEffectAnimView.setFetchResource(effect.fetchResource)
        // Each play replaces the previous listener, so callbacks use only this call's effect and
        // listener.
        tcEffectAnimView.setPlayListener(object : TCEffectAnimView.IAnimPlayListener {
            override fun onPlayStart() {
                logger?.logDebug(TAG_EFFECT_VIEW_TC, "onPlayStart")
                EffectStatEvent(EffectStatEvent.Action.PLAY).apply {
                    typeParam.assign(EffectStatEvent.Type.TC)
                    uriParam.assign(effect.uri())
                }.reportAsync()
            }

            override fun onPlayEnd() {
                logger?.logDebug(TAG_EFFECT_VIEW_TC, "onPlayEnd")
                val innerListener = listener
                // Hiding and completing are posted through runOnUiThread so the view change
                // happens on the UI thread.
                runOnUiThread {
                    tcEffectAnimView.visibility = GONE
                    innerListener?.onComplete()
                }
            }

            override fun onPlayError(error: Int) {
                logger?.logError(TAG_EFFECT_VIEW_TC, "onPlayError, error:$error")
                // Unlike completion, this is not posted through runOnUiThread and the child is not
                // hidden.
                listener?.onError(error)
                EffectStatEvent(EffectStatEvent.Action.PLAY).apply {
                    typeParam.assign(EffectStatEvent.Type.TC)
                    uriParam.assign(effect.uri())
                    codeParam.assign(error)
                }.reportAsync()
            }
        })
        // Playback starts only after all configuration above; without a ready license the caller
        // gets -1 instead.
        if (TCEffectManager.isLicenseReady()) {
            tcEffectAnimView.startPlay(effect.playSource)
        } else {
            listener?.onError(-1)
        }
    }

    override fun stop() {
    }

    override fun pause() {
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
        // Forwarded to the child, though the next play overwrites it with the source's isMute.
        tcEffectAnimView.setMute(mute)
    }
}
