/*
 * Shows a headline banner for a single PK as an effect. The banner slides in across the full
 * screen width, stays for five seconds, slides out the other way and then completes the
 * AnimationCallback. The banner view is created lazily once and reused, and each play rebinds it
 * with the item's headlineInfo.
 */
package com.lanlatix.alrivio.pk.effect

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.pk.view.SinglePKHeadlineView

import effectcallback.AnimationCallback
import effect.EffectSource as EffectItem
import common.createLazy as lazyFactory
import viewutil.ViewVisibilityUtils

@SuppressLint("ViewConstructor")
class SinglePKHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attributeSet, defStyleAttr), EffectViewUtil {

    private val screenWidth by lazyFactory {
        ScreenUtil.screenWidth()
    }
    private val curHeadlineView by lazyFactory {
        SinglePKHeadlineView(context)
    }

    init {
        addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun play(effectItem: EffectItem<out EffectViewUtil>?, animatorCallback: AnimationCallback?) {
        // Anything other than a SinglePKEffect that carries headline info ends with error 100.
        val headlineItem = (effectItem as? SinglePKEffect)?.headlineInfo ?: run {
            animatorCallback?.onError(100)
            return
        }
        // Slide in from the side the layout starts on, then slide out to the opposite side.
        val screenWidthF = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        // In a left-to-right layout on a 1080-pixel-wide screen, the banner starts at +1080 and
        // ends at -1080; right-to-left mirrors both values.
        curHeadlineView.translationX = screenWidthF
        curHeadlineView.bind(headlineItem)
        ViewVisibilityUtils.show(curHeadlineView)
        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // This step animates no property, so it only serves as a 5000 ms hold before the
                // banner slides out.
                curHeadlineView.animate()
                    .setDuration(5000)
                    .withEndAction {
                        curHeadlineView.animate()
                            .translationX(-screenWidthF)
                            .setDuration(300)
                            .withEndAction {
                                notifyComplete(animatorCallback)
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    /**
     * Does nothing, so a paused headline keeps moving.
     */
    override fun pause() {
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Cancelling skips the pending end actions, so the callback is not completed.
     */
    override fun stop() {
        curHeadlineView.animate().cancel()
        ViewVisibilityUtils.hide(curHeadlineView)
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    private fun notifyComplete(animatorCallback: AnimationCallback?) {
        animatorCallback?.onComplete()
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
