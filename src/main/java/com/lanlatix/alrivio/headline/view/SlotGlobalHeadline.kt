/*
 * Shows the room-wide slot win banner. bindNotify accepts a broadcast only when its URI matches
 * the slot notify type. bind then fills in the avatar, the nickname and a reward line with the
 * coin amount colored, and starts the slot SVGA animation decoded from assets. The decode reports
 * back through a callback, which checks that the hosting activity is not destroyed before it
 * touches the view. The Go button forwards a slot click to the listener held by the base view.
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
import app.notify.LotteryRewardNotify as GreedyLamaData
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewutil.ViewVisibilityUtils

/**
 * 拉霸的全麦中奖走马灯
 */
class SlotGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this headline as
     * soon as it is constructed.
     */
    private val binding = LuckyFruitHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Notifies of any other type are ignored, so the view keeps whatever it showed before.
        if (notify.broadcastUri == RoomNotifyType.Slot.uri) {
            bind(notify.lotteryRewardNotify)
        }
    }

    private fun playSvga() {
        parser.decodeFromAssets("headline_slot_global.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The callback can arrive after the activity is gone, so drawing is skipped when
                // the host activity is destroyed.
                if (ActivityUtils.isDestroyed(ViewVisibilityUtils.findActivity(this@SlotGlobalHeadline))) return
                val drawable = SVGADrawable(videoItem)
                binding.ivSvga.setImageDrawable(drawable)
                binding.ivSvga.startAnimation()
            }

            // On failure nothing changes, so ivSvga keeps any drawable it already had.
            override fun onError() {}
        })
    }

    private fun bind(data: GreedyLamaData?) {
        // A broadcast with no reward payload leaves the view as it was.
        data ?: return
        // 更新svga播放
        playSvga()
        // 中奖用户头像
        binding.ivAvatar.setImageUrl(data.rewardUidDisplayUrl)
        // 用户昵称
        binding.tvName.text = data.rewardUidName
        // 奖励
        val reward = data.rewardCoin.toString()
        val desc = ResourceUtils.getString(R.string.headline_slot_win, reward)
        val spanDesc = SpannableStringBuilder(desc)
        // The amount is found in the formatted text so it can be highlighted. If the text reads
        // "won 500", reward is "500", startIndex is 4 and the span covers indices 4 up to 7.
        val startIndex = desc.indexOf(reward)
        val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29))
        spanDesc.applySpan(colorSpan, startIndex, startIndex + reward.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = spanDesc
        // 右侧按钮
        binding.btnGo.setOnClickListener { onRightBtnClick(it) }
    }

    private fun onRightBtnClick(view: View) {
        // The listener is optional. With none set, the click does nothing.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.Slot, null)
    }

}
