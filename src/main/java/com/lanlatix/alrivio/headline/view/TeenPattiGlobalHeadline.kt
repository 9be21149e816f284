/*
 * Shows the room-wide Teen Patti reward banner in the same layout class as the slot headline.
 * bindNotify lets through only broadcasts carrying the Teen Patti reward URI. bind then starts a
 * Teen Patti specific SVGA from assets, sets the winner's avatar and name, swaps in the Teen Patti
 * badge image and colors the coin amount inside the win text. The decode callback draws only while
 * the host activity is alive. The Go button reports the Teen Patti type to the base view's
 * listener.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import binding.LuckyFruitHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.TeenPattiRewardNotify as TeenPattiRewardData
import viewutil.ViewVisibilityUtils

/**
 * Teen Patti 奖励全麦走马灯
 */
class TeenPattiGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {
    /**
     * This layout is shared with the slot headline, so the Teen Patti look comes from the badge
     * image and the asset animation chosen in bind.
     */
    private val binding = LuckyFruitHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Other broadcast types are ignored and leave the current content in place.
        if (notify.broadcastUri == RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri) {
            bind(notify.teenPattiRewardNotify)
        }
    }

    private fun playSvga() {
        parser.decodeFromAssets("headline_teen_patti_reward_global.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The decode finishes through a callback after bind returns. A destroyed host
                // activity makes it return without drawing.
                if (ActivityUtils.isDestroyed(ViewVisibilityUtils.findActivity(this@TeenPattiGlobalHeadline))) return
                val drawable = SVGADrawable(videoItem)
                binding.ivSvga.setImageDrawable(drawable)
                binding.ivSvga.startAnimation()
            }

            // A failed decode changes nothing, so any earlier drawable stays on ivSvga.
            override fun onError() {}
        })
    }

    private fun bind(data: TeenPattiRewardData?) {
        // A broadcast without a Teen Patti payload leaves the banner unchanged.
        data ?: return
        // 更新svga播放
        playSvga()
        // 中奖用户头像
        binding.ivAvatar.setImageUrl(data.rewardUidDisplayUrl)
        // 用户昵称
        binding.tvName.text = data.rewardUidName
        // Teen Patti图标
        binding.badgeBg.setImageResource(R.drawable.headline_teen_patti_ic)
        // 奖励
        val reward = data.rewardCoin.toString()
        // rewardCoin is converted with toString, so 12000 appears as "12000" without grouping.
        // That exact text is what indexOf later searches for in the formatted string.
        val desc = ResourceUtils.getString(R.string.headline_teen_patti_win, reward)
        val spanDesc = SpannableStringBuilder(desc)
        val startIndex = desc.indexOf(reward)
        val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29))
        // For "win 12000 coins", startIndex is 4 and the colored span runs from 4 up to 9.
        spanDesc.applySpan(colorSpan, startIndex, startIndex + reward.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = spanDesc
        // 右侧按钮
        binding.btnGo.setOnClickListener { onRightBtnClick(it) }
    }

    private fun onRightBtnClick(view: View) {
        // The listener may be unset, in which case the click has no effect.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY, null)
    }
}
