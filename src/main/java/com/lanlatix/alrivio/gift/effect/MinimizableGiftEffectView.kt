/*
 * A full-screen gift effect overlay that plays an SVGA or MP4 animation through bgEffectView. It
 * can shrink into a small draggable corner window and grow back. play() checks the params type,
 * restores full size and shows or hides the control bar, then picks the player by file extension.
 * A wrapping callback restores full size and hides the view before passing on completion or an
 * error. stop() only hides the view and stops playback, while the minimized close button calls
 * stop() and then reports completion itself.
 */
package com.lanlatix.alrivio.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.commonui.R
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isRtl
import com.lanlatix.frame.util.screenHeight
import com.lanlatix.frame.util.screenWidth
import app.ui.binding.MinimizableGiftEffectBinding as ViewMinimizableGiftEffectBinding
import com.lanlatix.frame.util.dp
import effectcallback.AnimationCallback
import effect.EffectSource as EffectParams
import common.LazyFactory
import mp4effect.EffectConfig
import statusbar.getStatusBarHeight
import svgaeffect.SvgaEffectData
import viewutil.gone
import viewutil.visible

class MinimizableGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Width of the minimized window, used both as the layout width and in the corner position math
     * in minimize().
     */
    private val minimizedWidth: Int by LazyFactory.create { 118.dp }

    private val minimizedHeight: Int by LazyFactory.create { 195.dp }

    private val binding: ViewMinimizableGiftEffectBinding =
        ViewMinimizableGiftEffectBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Flipped by the voice button and passed on to bgEffectView; play() sets it back to false only
     * when the control bar is shown.
     */
    private var muted = false

    init {
        binding.minimizeButton.setOnClickListener {
            minimize()
        }
        binding.expandButton.setOnClickListener {
            expand()
        }
        // Pushes the control bar down by the status bar height plus 95dp.
        binding.normalTopLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.topMargin = 95.dp + getStatusBarHeight(AppUtil.getContext())
        }
        binding.voiceCloseButton.setOnClickListener {
            muted = !muted
            binding.voiceCloseButton.setImageResource(if (muted) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic)
            binding.bgEffectView.setMute(muted)
        }
    }

    private fun minimize() {
        binding.normalTopLayout.gone()
        binding.minimizedTopLayout.visible()
        binding.root.updateLayoutParams<LayoutParams> {
            this.width = minimizedWidth
            this.height = minimizedHeight
        }
        // In RTL the window sits 8dp from the left edge, otherwise 8dp from the right; for
        // example, a 1080px screen at density 3 gives 1080 - 354 - 24 = 702.
        val x = if (isRtl()) {
            8f.dp
        } else {
            (screenWidth() - minimizedWidth - 8.dp).toFloat()
        }
        // Places the window 80dp above the bottom edge; a 2340px screen at density 3 gives 2340 -
        // 585 - 240 = 1515.
        val y = screenHeight() - minimizedHeight - 80.dp
        binding.root.animate().x(x).y(y.toFloat()).setDuration(100).start()
        // Lets the small window take touches; expand() sets this back to false.
        binding.root.isClickable = true
        DragViewUtil.addDragView(binding.root)
    }

    /**
     * Always shows normalTopLayout again, so callers that want the control bar hidden must hide it
     * after calling this.
     */
    private fun expand() {
        binding.minimizedTopLayout.gone()
        binding.root.updateLayoutParams<LayoutParams> {
            this.width = LayoutParams.MATCH_PARENT
            this.height = LayoutParams.MATCH_PARENT
        }
        // Returns to the parent's origin with the animator's default duration, undoing the corner
        // move.
        binding.root.animate().x(0f).y(0f).start()
        binding.normalTopLayout.visible()
        binding.root.isClickable = false
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return this@MinimizableGiftEffectView.visibility == VISIBLE
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    /**
     * Reports error code 100 and plays nothing when params is not MediaEffectParams.
     */
    override fun play(params: EffectParams<out EffectViewUtil>?, callback: AnimationCallback?) {
        val mediaEffectParams = params as? MediaEffectParams ?: run {
            callback?.onError(100); return
        }
        // Called before the control bar branch because expand() re-shows normalTopLayout, and the
        // branch must decide its final state.
        expand()
        binding.root.visibility = VISIBLE
        if (mediaEffectParams.showControlBar) {
            binding.normalTopLayout.visible()
            muted = false
            binding.voiceCloseButton.setImageResource(R.drawable.commonui_voice_un_mute_ic)
        } else  {
            binding.normalTopLayout.gone()
        }
        val path = mediaEffectParams.path
        // Wraps the caller's callback so the view is reset to full size and hidden before the
        // caller hears about the end or an error.
        val effectCallback = object : AnimationCallback {
            override fun onError(effectType: Int) {
                expand()
                binding.root.visibility = GONE
                callback?.onError(effectType)
            }

            override fun onComplete() {
                expand()
                binding.root.visibility = GONE
                callback?.onComplete()
            }
        }
        // Clears any earlier effect before a new one starts.
        binding.bgEffectView.reset()
        // The match is case-sensitive; a path ending in neither .svga nor .mp4 starts no player,
        // and no callback fires.
        if (path.endsWith(".svga")) {
            val count = mediaEffectParams.svgaLoopCount
            val pathType = mediaEffectParams.pathType
            val scaleType = mediaEffectParams.scaleType
            val svgaAssetPath = mediaEffectParams.svgaAssetPath
            binding.bgEffectView.playEffect(
                SvgaEffectData(
                    effectPath = path,
                    effectPathType = pathType,
                    loopCount = count,
                    svgaAssetPath = svgaAssetPath,
                    imageScaleType = scaleType,
                    callback = effectCallback,
                    playTimeout = mediaEffectParams.playTimeout
                )
            )
        } else if (path.endsWith(".mp4")) {
            val loopCount = mediaEffectParams.mp4LoopCount
            binding.bgEffectView.playEffect(
                EffectConfig(
                    path = path,
                    loopCount = loopCount,
                    callback = effectCallback,
                    playTimeout = mediaEffectParams.playTimeout
                )
            )
        }
        // Set again on every play so the listener captures this call's callback.
        binding.closeMinimizedButton.setOnClickListener {
            stop()
            callback?.onComplete()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visibility: Boolean) {
        this@MinimizableGiftEffectView.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Does not notify any callback or restore the full size; the next play() restores it through
     * expand().
     */
    override fun stop() {
        binding.root.visibility = GONE
        binding.bgEffectView.stopPlay()
    }
}
