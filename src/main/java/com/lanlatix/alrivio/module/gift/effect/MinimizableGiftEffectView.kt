/*
 * Hosts one svga or mp4 effect in a full-screen container that the user can shrink to a draggable
 * corner window and expand again. play() casts the source to MinimizableGiftEffectEntity, resets
 * to full screen, sets up the top controls and mute icon, then picks a player from the path suffix
 * and gives it a wrapping callback. When the player completes or errors, that callback restores
 * full screen and hides the root before telling the caller, so the next play() starts from a known
 * state. minimize() and restore() both act on binding.root's size, position and the two top
 * layouts, while muted is shared by the toggle and play().
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import effect.EffectSource
import config.SvgaEffectConfig
import common.LazyFactory
import params.Mp4EffectParams
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.dpf
import effectcallback.AnimationCallback
import app.ui.binding.MinimizableGiftEffectBinding
import viewutil.hide
import viewutil.show
import immersive.ImmersiveUtil

/**
 * 支持最小化和还原的礼物特效容器，用于播放 mp4/svga 特效。
 *
 * - 最小化：缩小为屏幕角落中可拖动的小窗
 * - 还原：恢复为全屏显示
 */
class MinimizableGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Minimized window size in px (118 by 195 dp), converted on first read.
     */
    private val minimizedWidthLazy = LazyFactory.lazyUnsafe { 118.dp }
    private val minimizedHeightLazy = LazyFactory.lazyUnsafe { 195.dp }

    private val minimizedWidth: Int by minimizedWidthLazy
    private val minimizedHeight: Int by minimizedHeightLazy

    /**
     * Attached to this FrameLayout on inflation; minimize() and restore() resize and move
     * binding.root, not this container, so the host keeps its own bounds.
     */
    private val binding = MinimizableGiftEffectBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Starts false and is overwritten from the entity only when play() finds minimize enabled.
     */
    private var muted: Boolean = false

    init {
        binding.minimizeButton.setOnClickListener(::onMinimizeClick)
        binding.expandButton.setOnClickListener(::onRestoreClick)
        binding.normalTopLayout.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Keeps the full-screen controls 95 dp below the status bar; e.g. at density 2
                // with a 48 px status bar the margin is 190 + 48 = 238 px.
                topMargin = 95.dp + ImmersiveUtil.getStatusBarHeight(AppUtil.getContext())
            }
        }
        binding.voiceCloseButton.setOnClickListener(::onMuteClick)
    }

    private fun onMinimizeClick(view: View) {
        minimize()
    }

    private fun onRestoreClick(view: View) {
        restore()
    }

    private fun onMuteClick(view: View) {
        // Changes only the icon and the player's mute; the entity is untouched, so the next play()
        // with controls enabled resets the toggle from it.
        muted = !muted
        binding.voiceCloseButton.setImageResource(
            if (muted) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic
        )
        binding.bgEffectView.setMute(muted)
    }

    /**
     * stop() hides the root and clears the player before the caller hears onComplete; the size is
     * reset by the restore() at the start of the next play().
     */
    private fun onCloseClick(listener: AnimationCallback?, view: View) {
        stop()
        listener?.onComplete()
    }

    /**
     * 最小化特效
     */
    private fun minimize() {
        binding.normalTopLayout.hide()
        binding.minimizedTopLayout.show()

        binding.root.updateLayoutParams<LayoutParams> {
            width = minimizedWidth
            height = minimizedHeight
        }

        // Landscape puts the window 8 dp from the left edge, portrait 8 dp from the right; e.g.
        // 1080 px wide at density 3 gives x = 1080 - 354 - 24 = 702.
        val targetX = if (DisplayUtils.isLandscape()) {
            8f.dpf
        } else {
            (DisplayUtils.screenWidth() - minimizedWidth - 8.dp).toFloat()
        }
        // The gap to the bottom is 80 dp in both orientations; e.g. 2340 px high at density 3
        // gives y = 2340 - 585 - 240 = 1515.
        val targetY = (DisplayUtils.screenHeight() - minimizedHeight - 80.dp).toFloat()
        binding.root.animate()
            .x(targetX)
            .y(targetY)
            .setDuration(100)
            .start()

        // While minimized the window is clickable, so touches on it are consumed instead of
        // reaching views beneath.
        binding.root.isClickable = true
        DragViewUtil.attachTo(binding.root)
    }

    /**
     * 还原特效全屏模式
     */
    private fun restore() {
        // 重置位置和尺寸为全屏
        binding.minimizedTopLayout.hide()

        // Run at the start of every play() and in both callback outcomes, so calling it while
        // already full screen changes nothing visible.
        binding.root.updateLayoutParams<LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.animate()
            .x(0f)
            .y(0f)
            .start()

        // 显示全屏控件
        binding.normalTopLayout.show()
        binding.root.isClickable = false
    }

    /**
     * Reads this container's visibility, set by setVisibility(Boolean), not binding.root's, which
     * play() and stop() toggle.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    override fun play(effect: EffectSource<out EffectViewUtil>?, listener: AnimationCallback?) {
        // Null or any other source type is rejected with code 100 before any view state changes.
        val effectEntity = effect as? MinimizableGiftEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        // 重置为全屏状态
        restore()
        // 显示根容器
        binding.root.visibility = View.VISIBLE

        // 设置 minimize/mute 按钮可见性
        if (effectEntity.enableMinimize) {
            binding.normalTopLayout.show()
            // Each play starts with the toggle showing the entity's mute setting. When the controls
            // are hidden, the previous muted value is kept.
            muted = effectEntity.mute
            binding.voiceCloseButton.setImageResource(
                if (muted) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic
            )
        } else {
            // Must follow restore(), which has just shown this layout again.
            binding.normalTopLayout.hide()
        }

        // The tag serves as the media path, and its suffix decides the player.
        val path = effectEntity.tag
        // Callers receive onError or onComplete only after the view has reset itself and hidden
        // the root.
        val playListener = object : AnimationCallback {
            override fun onError(code: Int) {
                restore()
                binding.root.visibility = View.GONE
                listener?.onError(code)
            }

            override fun onComplete() {
                restore()
                binding.root.visibility = View.GONE
                listener?.onComplete()
            }
        }

        // A path ending in neither .svga nor .mp4 matches no branch, so nothing plays and no
        // callback fires.
        binding.bgEffectView.clear()
        when {
            path.endsWith(".svga") -> {
                val playConfig = SvgaEffectConfig(
                    url = path,
                    type = effectEntity.pathType,
                    mScaleType = effectEntity.scaleType,
                    loopCount = effectEntity.loop,
                    dynamicEntity = effectEntity.dynamicEntity,
                )
                binding.bgEffectView.playEffect(playConfig, playListener)
            }
            path.endsWith(".mp4") -> {
                val playConfig = Mp4EffectParams(
                    videoPath = path,
                    isMute = effectEntity.mute,
                )
                binding.bgEffectView.playEffect(playConfig, playListener)
            }
        }

        // 关闭按钮：停止播放并回调完成
        binding.closeMinimizedButton.setOnClickListener { view ->
            onCloseClick(listener, view)
        }
    }

    /**
     * Hides binding.root and clears the player; this view's own visibility stays as setVisibility
     * left it.
     */
    override fun stop() {
        binding.root.visibility = GONE
        binding.bgEffectView.clear()
    }

    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
