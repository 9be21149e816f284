/*
 * Plays the banner shown when the rocket reaches a new level. play reads the notification from the
 * entity and binds it to a single child banner. The banner slides in from off screen over 300 ms,
 * holds for 5000 ms, then slides out toward the opposite side over 300 ms. Each phase starts the
 * next one from its end action, and the listener is told on completion. stop cancels the running
 * phase and hides the banner.
 */
package com.lanlatix.alrivio.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.util.DisplayUtils as DeviceScreen
import com.lanlatix.alrivio.module.game.rocket.view.RocketHeadlineView
import effect.EffectSource as EffectEntity
import effectcallback.AnimationCallback as PlayerListener
import common.LazyFactory
import viewutil.ViewVisibilityUtils

/**
 * 火箭升级到新等级时页面顶部头条动画.
 */
class RocketHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), com.lanlatix.frame.effect.view.EffectViewUtil {

    /**
     * The screen width is read once, on first use, and reused for the start and exit offsets.
     */
    private val screenWidth by LazyFactory.create {
        DeviceScreen.screenWidth()
    }

    private val curHeadlineView by LazyFactory.create { RocketHeadlineView(context) }

    init {
        // The banner is added at full width (-1 is MATCH_PARENT) with its height wrapping its
        // content.
        addView(curHeadlineView, -1, LayoutParams.WRAP_CONTENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun pause() = Unit

    override fun play(entity: EffectEntity<out com.lanlatix.frame.effect.view.EffectViewUtil>?, listener: PlayerListener?) {
        // A null entity, or any other effect type, yields no notification and is reported as error
        // 100 with nothing played.
        val levelReachNotify = (entity as? RocketHeadlineEffectEntity)?.levelReachNotify
        if (levelReachNotify == null) {
            listener?.onError(100)
            return
        }

        // RTL layouts slide in from the opposite side
        val startX = if (DeviceScreen.isRtl()) {
            -screenWidth.toFloat()
        } else {
            // In left-to-right layouts the banner starts one screen width to the right, just past
            // the right edge.
            screenWidth.toFloat()
        }
        // The offset is set before the banner is bound and shown, so it never appears at its final
        // position first.
        curHeadlineView.translationX = startX

        curHeadlineView.bindNotify(levelReachNotify)
        ViewVisibilityUtils.show(curHeadlineView)

        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300L)
            .withEndAction {
                // Phases are chained through end actions. An animation cancelled by stop does not
                // run its end action, so onComplete is then never called.
                animateHold(startX, listener)
            }
            .start()
    }

    private fun animateHold(closeX: Float, listener: PlayerListener?) {
        // Changes no property; it acts as a 5000 ms timer that keeps the banner in place.
        curHeadlineView.animate()
            .setDuration(5000L)
            .withEndAction {
                animateOut(closeX, listener)
            }
            .start()
    }

    private fun animateOut(closeX: Float, listener: PlayerListener?) {
        curHeadlineView.animate()
            .translationX(-closeX)
            .setDuration(300L)
            .withEndAction {
                notifyComplete(listener)
            }
            .start()
    }

    private fun notifyComplete(listener: PlayerListener?) {
        listener?.onComplete()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        // A false value means GONE, so the view stops taking up layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    override fun stop() {
        // Cancels whichever phase is running, which also stops the rest of the chain.
        curHeadlineView.animate().cancel()
        ViewVisibilityUtils.hide(curHeadlineView)
    }
}
