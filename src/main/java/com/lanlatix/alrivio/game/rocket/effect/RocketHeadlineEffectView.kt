/*
 * Plays a rocket level-reach headline as a managed effect. play checks that the source carries
 * notification data, binds that data into one headline child and runs three view animations in a
 * row. The headline slides in from off screen over 300 ms, holds for 5000 ms, then slides out past
 * the opposite edge over 300 ms. Each step starts from the end action of the step before, so
 * onComplete fires only after the whole chain has run. stop cancels the running step and hides the
 * child.
 */
package com.lanlatix.alrivio.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import effectcallback.AnimationCallback
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.rocket.view.RocketHeadlineView
import effect.EffectSource as EffectData
import viewutil.ViewVisibilityUtils
import com.lanlatix.alrivio.module.game.rocket.effect.RocketHeadlineEffectEntity as RocketHeadlineEffectData

class RocketHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectViewUtil {

    /**
     * Read once on first use and reused as the off-screen distance for every play.
     */
    private val screenWidth by lazy { ScreenUtil.getScreenWidth() }
    private val curHeadlineView by lazy { RocketHeadlineView(context) }

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the headline spans the
        // effect's width.
        addView(curHeadlineView, -1, -2)
    }

    override fun play(effect: EffectData<out EffectViewUtil>?, onPlayAnimCallback: AnimationCallback?) {
        val effectData = effect as? RocketHeadlineEffectData
        val notifyData = effectData?.levelReachNotify
        if (notifyData == null) {
            // A source of another type and a missing notification both end here with code 100,
            // before anything is bound or animated.
            onPlayAnimCallback?.onFailed(100)
            return
        }
        // Start fully off screen on the side the text reads from
        val startX = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        // Resetting translationX on every play lets a replayed effect start off screen again.
        curHeadlineView.translationX = startX
        curHeadlineView.bindNotify(notifyData)
        ViewVisibilityUtils.visible(curHeadlineView)
        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                holdThenSlideOut(startX, onPlayAnimCallback)
            }
            .start()
    }

    private fun holdThenSlideOut(startX: Float, callback: AnimationCallback?) {
        // No property is animated here, so this 5000 ms run only keeps the headline still before
        // the exit.
        curHeadlineView.animate()
            .setDuration(5000)
            .withEndAction {
                slideOutAndComplete(startX, callback)
            }
            .start()
    }

    private fun slideOutAndComplete(startX: Float, callback: AnimationCallback?) {
        curHeadlineView.animate()
            .translationX(-startX)
            .setDuration(300)
            .withEndAction { notifyComplete(callback) }
            .start()
    }

    private fun notifyComplete(callback: AnimationCallback?) {
        callback?.onComplete()
    }

    override fun pause() {
    }

    override fun stop() {
        // ViewPropertyAnimator skips end actions on cancel, so the rest of the chain and
        // onComplete never run after stop.
        curHeadlineView.animate().cancel()
        ViewVisibilityUtils.inVisible(curHeadlineView)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        // Hiding uses GONE rather than INVISIBLE, so the effect takes no layout space.
        super.setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }
}
