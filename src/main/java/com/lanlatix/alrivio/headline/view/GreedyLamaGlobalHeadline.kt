/*
 * Renders a lottery reward broadcast as a headline banner with its own layout binding. bindNotify
 * forwards lotteryRewardNotify to bindData only for the NEW_LOTTERY_REWARD_NOTIFY URI. bindData
 * plays the bundled SVGA, shows the winner's avatar and name, and colours the coin count inside
 * the formatted reward line. A button click reports the lottery notify type to headlineOpListener
 * with no extras.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.aab.util.color
import com.lanlatix.frame.aab.util.string
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.GreedyLamaHeadlineBinding
import app.notify.LotteryRewardNotify as GreedyLamaData
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewext.activity

/**
 * 贪婪喇嘛全服中奖通知
 */
class GreedyLamaGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = GreedyLamaHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        when (notify.broadcastUri) {
            // Other URIs are ignored, and the previous content stays shown.
            RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY.uri -> {
                bindData(notify.lotteryRewardNotify)
            }
        }
    }

    private fun playSvg() {
        val svgaParser = parser
        svgaParser.decodeFromAssets("headline_greedy_lama_global.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The parse callback arrives after an asynchronous decode, so its result is
                // discarded if the activity is no longer valid; errors leave the SVGA view as it
                // was.
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return
                }
                // 使用 SVGADrawable 加载视频实体
                val drawable = SVGADrawable(videoItem)
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.startAnimation()
            }

            override fun onError() {}
        })
    }

    private fun bindData(data: GreedyLamaData?) {

        if (data == null) {
            return
        }

        playSvg()

        // 头像
        binding.ivAvatar.setImageUrl(data.rewardUidDisplayUrl)

        binding.tvTitle.setText(data.rewardUidName)

        val count = data.rewardCoin.toString()
        val rewardText = R.string.headline_greedy_lama.string(count)

        val spannedText = SpannableStringBuilder(rewardText)
        // The coin count is found by searching the formatted text. For example, rewardCoin 1200
        // becomes "1200", and the span covers the first "1200" found, four characters long.
        val start = rewardText.indexOf(count)
        spannedText.applySpan(
            ForegroundColorSpan(com.lanlatix.alrivio.R.color.color_FFFFEF29.color()),
            start,
            start + count.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvBroadcast.text = spannedText

        // Unlike the common headline, this button gets no text or style here, so it shows whatever
        // the layout defines.
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }
    }

    private fun onRightBtnClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY, null)
    }
}
