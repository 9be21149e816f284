/*
 * Shows a global headline for a Russian roulette lottery reward. It reuses the same layout binding
 * as the red-packet headline but reconfigures it. It lowers the left content and the button, shows
 * the rewarded user's avatar and name, hides the right icon, and colours the coin amount inside
 * the broadcast text. bindNotify filters on the roulette URI and hands the lotteryRewardNotify
 * payload to bindRussianRoulette, which starts the SVGA effect first. The button forwards the
 * roulette type to headlineOpListener with no extras.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.GlobalHeadlineBinding
import app.notify.LotteryRewardNotify as GreedyLamaData
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewutil.ViewVisibilityUtils

class RussianRouletteGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = GlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        if (notify.broadcastUri == RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri) {
            // Broadcasts without a lottery reward payload are ignored even when the URI matches.
            notify.lotteryRewardNotify?.let {
                bindRussianRoulette(it)
            }
        }
    }

    fun playEffect() {
        parser.decodeFromAssets("headline_russian_roulette.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Skips the drawable update when the activity that hosts this view is finishing,
                // since the decode completes later than the bind.
                if (ActivityUtils.isFinishing(ViewVisibilityUtils.getActivity(this@RussianRouletteGlobalHeadline))) return

                val drawable = SVGADrawable(videoItem)
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.startAnimation()
            }

        })
    }

    fun bindRussianRoulette(info: GreedyLamaData?) {
        if (info == null) return

        playEffect()

        (binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f
        // The bias is written into the existing params object. Passing it back through
        // setLayoutParams makes the view request a new layout, so the 0.6 bias takes effect.
        binding.clLeftContent.setLayoutParams(binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams)

        (binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.6f
        binding.btnPlay.setLayoutParams(binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams)

        binding.ivAvatar.setImageUrl(info.rewardUidDisplayUrl)
        binding.tvTitle.text = info.rewardUidName
        // Invisible rather than gone, so the icon's space stays reserved and the constraints that
        // refer to it keep their positions.
        ViewVisibilityUtils.invisible(binding.ivRightIcon)
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)

        // The coin amount as plain digits; for example, 1500 becomes "1500". The same text is
        // formatted into the string and then searched for.
        val gef = info.rewardCoin.toString()
        val str = ResourceUtils.getString(R.string.headline_russian_roulette, gef)
        val spannable = SpannableStringBuilder(str)
        // The first occurrence of the digits inside the formatted text marks the highlight. For
        // 1500 at index 10, the span covers 10 to 14. When the digits are not found, indexOf
        // yields -1 and that range goes to setSpanSafely.
        val start = str.indexOf(gef)
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the colour, but
        // text inserted at its end does not.
        SpannableExt.setSpanSafely(
            spannable,
            ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start,
            start + gef.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvBroadcast.text = spannable

        binding.btnPlay.setOnClickListener {
            // No bundle is passed, so the listener gets only the notify type and no room id.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY, null)
        }
    }

}
