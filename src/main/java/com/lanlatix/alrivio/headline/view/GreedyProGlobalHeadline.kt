/*
 * Shows a global headline banner for a greedy reward broadcast. bindNotify filters the broadcast
 * by its URI and passes the lottery reward notify it carries to bindData. bindData starts the
 * banner animation from assets, fills in the avatar, name and icon, and writes the reward text
 * with the coin amount colored. The go button reports clicks to the listener inherited from
 * BaseHeadlineView, passing the notify type and no extras.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.isActivityInvalid
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.GreedyProHeadlineBinding
import app.notify.LotteryRewardNotify as GreedyLamaData
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewext.getActivity

/**
 * 贪婪Pro全球头条
 */
class GreedyProGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    private val binding = GreedyProHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Broadcasts with any other URI are ignored, so whatever the view showed before stays in
        // place.
        if (notify.broadcastUri == RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY.uri) {
            bindData(notify.lotteryRewardNotify)
        }
    }

    private fun showSvga() {
        // Decode failures go to onError, which does nothing, so a missing or broken asset just
        // leaves the SVGA view without a drawable.
        parser.decodeFromAssets("headline_greedy_pro_global.svga", object :
            SVGAParser.ParseCompletion {
            override fun onError() {
                // empty implementation
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The view is touched only while the host activity is still valid.
                if (!isActivityInvalid(getActivity())) {
                    val drawable = SVGADrawable(videoItem)
                    binding.ivSvga.setImageDrawable(drawable)
                    binding.ivSvga.startAnimation()
                }
            }
        })
    }

    private fun bindData(data: GreedyLamaData?) {
        // A broadcast without reward data binds nothing, not even the animation.
        if (data == null) {
            return
        }
        showSvga()
        binding.ivAvatar.setImageUrl(data.rewardUidDisplayUrl)
        binding.tvName.text = data.rewardUidName
        binding.ivIcon.setImageResource(R.drawable.headline_greedy_pro_ic)
        val amountStr = data.rewardCoin.toString()
        val content = ResourceUtils.getString(R.string.headline_greedy_pro, amountStr)
        val spannableContent = SpannableStringBuilder(content).apply {
            // The colored range starts at the first match of the amount in the formatted text, so
            // an amount of 500 in "won 500 coins" gives start 4 and stop 7.
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start takes the color but text
            // inserted at the end does not.
            val amountStartIndex = content.indexOf(amountStr)
            val amountStopIndex = amountStartIndex + amountStr.length
            applySpan(
                ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
                amountStartIndex,
                amountStopIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvContent.text = spannableContent
        binding.btnGo.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY, null)
        }
    }
}
