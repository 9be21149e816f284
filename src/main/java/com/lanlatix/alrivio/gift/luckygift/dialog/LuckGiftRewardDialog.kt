/*
 * Shows the lucky-gift win dialog from a LuckyGiftLotteryNotify held in rewardInfo, which
 * Router.inject(this) is called on in onCreate. initViews sets up the close button and then calls
 * updateUI, which reads rewardInfo to fill in the reward texts and pick the artwork, so rewardInfo
 * must be set before initViews runs. resetWindowAttributes makes the window a 303dp-wide,
 * centered, transparent card over a dimmed screen.
 */
package com.lanlatix.alrivio.gift.luckygift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.gift.databinding.FragmentLuckyGiftRewardBinding

/**
 * 幸运礼物中奖弹窗
 */
class LuckGiftRewardDialog : BaseDialogFragment(R.layout.fragment_lucky_gift_reward) {
    private val binding by viewBinding(FragmentLuckyGiftRewardBinding::bind)

    /**
     * Tapping outside does not close the dialog; btnClose calls dismiss() instead.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    /**
     * Public so the binder can assign it; if it stays null, the views keep their layout defaults.
     */
    var rewardInfo: LuckyGiftLotteryNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        updateUI()
    }

    private fun updateUI() {
        rewardInfo?.let { rewardInfo ->
            binding.tvReward.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_lucky_gift_reward, rewardInfo.giftInfo.name, rewardInfo.lotteryRatio)
            binding.tvTimes.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_times, rewardInfo.lotteryRatio)
            // The coin amount is shown as a literal expression, e.g. price 50 and ratio 3 give
            // "50*3", not 150.
            binding.tvCoin.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_get_coin, "${rewardInfo.giftInfo.price}*${rewardInfo.lotteryRatio}")
            // Tiers by ratio: 100 uses the first image, 101 and 300 the second, 301 the third; 0
            // or a negative ratio also falls to the third.
            val backgroundRes = when (rewardInfo.lotteryRatio) {
                in 1..100 -> R.drawable.gift_luck_gift_reward_coin_1_100
                in 101..300 -> R.drawable.gift_luck_gift_reward_coin_101_300
                else -> R.drawable.gift_luck_gift_reward_coin_300
            }
            binding.ivReward.setImageResource(backgroundRes)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtil.dp(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
            // Assigning attributes back to the window applies the changed gravity and dim.
            window.attributes = this
        }
    }
}
