/*
 * A FrameLayout that announces a lucky-gift reward. play() loads the sender's avatar and fills one
 * text line with the user name, the gift name and the lottery ratio. It then slides the inflated
 * root in from one screen width away, holds it, and slides it out to the opposite side. Each of
 * the three animation steps is started from the previous step's end action, and completion is
 * reported after the exit. The empty pause() and stop() leave a running chain untouched.
 */
package com.lanlatix.alrivio.room.reward.luckygift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.databinding.LuckyGiftRewardBinding
import effectcallback.AnimationCallback
import effect.EffectSource as EffectRequest
import luckygiftreward.LuckyGiftRewardItem

class LuckyGiftRewardEffectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), EffectViewUtil {

    /**
     * The layout is attached to this FrameLayout as soon as it is inflated. Its root is the view
     * being moved.
     */
    private val binding = LuckyGiftRewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun play(effect: EffectRequest<out EffectViewUtil>?, callback: AnimationCallback?) {
        // Any request that is not a LuckyGiftRewardItem, including null, reports onFailed(100) and
        // stops there, leaving the previous avatar and text in place.
        val item = effect as? LuckyGiftRewardItem ?: run {
            callback?.onFailed(100) // play failed
            return
        }
        val nickName = item.rewardInfo.userInfo.name
        // The avatar and text are set before the view starts moving in, so the content is already
        // in place when the view slides into sight.
        binding.ivAvatar.setImageUrl(item.rewardInfo.userInfo.url)
        binding.tvContent.text = ResourceUtils.getString(
            R.string.common_lucky_congratulations_gift_reward,
            nickName,
            item.rewardInfo.giftInfo.name,
            item.rewardInfo.lotteryRatio
        )

        // Slide in from the side (the left one in RTL layouts)
        val screenWidth = ScreenUtil.getScreenWidth()
        // With a 720-pixel screen in LTR, the start offset is 720 and the exit target is -720. In
        // RTL the start is -720 and the exit is 720.
        val slideOffset = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        binding.root.translationX = slideOffset
        // The hold step sets a duration without any property change. The durations total 300 +
        // 4000 + 300 = 4600 ms, which is one second longer than the other reward view's chain.
        binding.root.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // Wait 4 seconds, then slide out and complete
                binding.root.animate()
                    .setDuration(4000)
                    .withEndAction {
                        // Slide out to the left/right and finish playback
                        binding.root.animate()
                            .translationX(-slideOffset)
                            .setDuration(300)
                            .withEndAction {
                                // Completion is reported only from the final end action. Without a
                                // callback, nothing is signalled.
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
     * Hiding uses GONE, so isVisibility then returns false and the view takes no layout space.
     */
    override fun setVisibility(enable: Boolean) {
        visibility = if (enable) {
            VISIBLE
        } else {
            GONE
        }
    }
}
