/*
 * Shows a global headline for a lucky fruit win broadcast. bindNotify accepts only the LuckyFruit
 * URI and reuses the lottery reward notify carried by the broadcast. bindData then starts the
 * asset animation, fills in the avatar and name, and writes the win text with the coin amount
 * colored. The go button forwards the LuckyFruit type, with no extras, to the listener from
 * BaseHeadlineView.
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
import binding.LuckyFruitHeadlineBinding
import app.notify.LotteryRewardNotify as GreedyLamaData
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewext.getActivity

/**
 * 幸运果实全球头条
 */
class LuckyFruitGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    private val binding = LuckyFruitHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        if (notify.broadcastUri == RoomNotifyType.LuckyFruit.uri) {
            bindData(notify.lotteryRewardNotify)
        }
    }

    private fun showSvga() {
        // Decode errors are dropped by the empty onError, leaving the SVGA view as it was.
        parser.decodeFromAssets("headline_lucky_fruit_global.svga", object :
            SVGAParser.ParseCompletion {
            override fun onError() {
                // empty implementation
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The drawable is set and started only while the host activity is still valid.
                if (!isActivityInvalid(getActivity())) {
                    val drawable = SVGADrawable(videoItem)
                    binding.ivSvga.setImageDrawable(drawable)
                    binding.ivSvga.startAnimation()
                }
            }
        })
    }

    private fun bindData(data: GreedyLamaData?) {
        // Null reward data leaves the whole headline unbound.
        if (data == null) {
            return
        }
        showSvga()
        binding.ivAvatar.setImageUrl(data.rewardUidDisplayUrl)
        binding.tvName.text = data.rewardUidName
        val amountStr = data.rewardCoin.toString()
        val content = ResourceUtils.getString(R.string.headline_lucky_fruit_win, amountStr)
        val spannableContent = SpannableStringBuilder(content).apply {
            // The colored range starts at the first match of the amount in the formatted string,
            // so an amount of 1000 in "Win 1000!" spans 4 to 8, with the end exclusive.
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
        // Clicks go through a null-safe call, so with no listener set they do nothing.
        binding.btnGo.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.LuckyFruit, null)
        }
    }
}
