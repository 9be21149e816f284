/*
 * A FrameLayout that shows one reward notice at a time. play() fills a single text line from the
 * reward item's nickname and reward content, then runs three chained ViewPropertyAnimator steps on
 * the inflated root: it slides in from one screen width away, holds, and slides out to the
 * opposite side. Each step starts from the previous step's end action, and the callback's
 * onComplete fires only after the last one. pause() and stop() have empty bodies, so neither of
 * them cancels a chain that is already running.
 */
package com.lanlatix.alrivio.room.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.toSpanned
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.RewardHighPotentialBinding
import effectcallback.AnimationCallback
import effect.EffectSource as EffectRequest

class HighPotentialConversionRewardEffectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), EffectViewUtil {

    /**
     * Inflating with attachToParent set to true makes the layout a child of this FrameLayout at
     * construction. binding.root is the view that every animation moves.
     */
    private val binding = RewardHighPotentialBinding.inflate(LayoutInflater.from(context), this, true)

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * This is true only for VISIBLE. A view hidden with GONE or INVISIBLE reports false.
     */
    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun play(effect: EffectRequest<out EffectViewUtil>?, callback: AnimationCallback?) {
        // Only a RewardItem can be played. A null request or any other type reports onFailed(100)
        // and returns before the text or position is touched.
        val item = effect as? RewardItem ?: run {
            callback?.onFailed(100) // play failed
            return
        }
        binding.tvContent.text = ResourceUtils.getString(
            R.string.room_high_potential_conversion_reward,
            item.rewardData.nickName,
            item.rewardData.rewardContent
        ).toSpanned()

        // Slide in from the side (the left one in RTL layouts)
        val screenWidth = ScreenUtil.getScreenWidth()
        // On a 1080-pixel-wide screen in LTR, the view starts at +1080, moves to 0, and leaves at
        // -1080. In RTL the signs flip, so it enters at -1080 and exits at +1080.
        val slideOffset = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        binding.root.translationX = slideOffset
        // The middle step only sets a duration and changes no property, so it acts as the hold.
        // The step durations add up to 300 + 3000 + 300 = 3600 ms before completion is reported.
        binding.root.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // Wait 3 seconds, then slide out and complete
                binding.root.animate()
                    .setDuration(3000)
                    .withEndAction {
                        // Slide out to the left/right and finish playback
                        binding.root.animate()
                            .translationX(-slideOffset)
                            .setDuration(300)
                            .withEndAction {
                                // A null callback means the chain ends silently.
                                callback?.onComplete()
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    override fun pause() {

    }

    override fun stop() {

    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    override fun setVisibility(enable: Boolean) {
        visibility = if (enable) {
            VISIBLE
        } else {
            GONE
        }
    }
}
