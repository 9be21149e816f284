/*
 * Renders a wish-list global gift broadcast as a headline banner. bindNotify passes the
 * briroNixNotify payload to bindData only when the URI matches RoomNotifyType.BriroNix. bindData
 * then starts the bundled SVGA background, fills in the avatar and name, colours the count inside
 * the reward line, and wires up the button. A button click reports RoomNotifyType.BriroNix to
 * headlineOpListener with no extras.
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
import databinding.GlobalHeadlineBinding
import app.notify.BriroNixNotify as BriroNixData
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewext.activity

/**
 * 愿望单全服礼物通知
 */
class BriroNixGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Inflates the shared global headline layout and attaches it to this view as soon as the view
     * is constructed.
     */
    private val binding = GlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Any other URI is ignored, so the view keeps the content from its previous bind.
        when (notify.broadcastUri) {
            RoomNotifyType.BriroNix.uri -> {
                bindData(notify.briroNixNotify)
            }
        }
    }

    private fun playSvg() {
        val svgaParser = parser
        svgaParser.decodeFromAssets("headline_gift_wish_global.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding finishes asynchronously, so the result is dropped if the hosting
                // activity has become invalid in the meantime; decode errors are ignored and leave
                // the SVGA view unchanged.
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

    private fun bindData(data: BriroNixData?) {

        if (data == null) {
            return
        }

        // The animation starts before the text is bound; a null payload returns earlier, so
        // nothing is played or changed.
        playSvg()

        // 头像
        binding.ivAvatar.setImageUrl(data.getAvatarUrl())

        binding.tvTitle.setText(data.rewardUidName)

        val reward = data.helpNum.toString()
        val rewardText = R.string.headline_gift_wish_reward.string(reward)

        val spannedText = SpannableStringBuilder(rewardText)
        // The count is located by searching the formatted string. For example, helpNum 50 gives
        // reward "50", and the colour span covers the first "50" found, two characters long.
        val start = rewardText.indexOf(reward)
        spannedText.applySpan(
            ForegroundColorSpan(com.lanlatix.alrivio.R.color.color_FFFFEF29.color()),
            start,
            start + reward.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvBroadcast.text = spannedText

        // 右侧图标
        binding.ivRightIcon.setActualImageResource(R.drawable.headline_gift_wish_ic)

        // 右侧按钮
        binding.btnPlay.setBackgroundResource(R.drawable.headline_gift_wish_go_btn_bg)

        binding.btnPlay.setText(R.string.headline_go.string())
        binding.btnPlay.setTextColor(com.lanlatix.alrivio.R.color.color_FF0D5B57.color())

        // Each bind replaces the previous click listener, so repeated binds do not stack handlers.
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }
    }

    private fun onRightBtnClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.BriroNix, null)
    }
}
