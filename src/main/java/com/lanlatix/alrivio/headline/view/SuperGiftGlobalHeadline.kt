/*
 * Shows the room-wide super gift banner in the shared global headline layout. bindNotify filters
 * broadcasts by the super gift URI. bind then sets the sender's avatar and name, a line naming the
 * gift with the gift name colored, the gift icon and the play button. Unlike the game banners, the
 * SVGA decode starts inline at the end of bind, and the animation view is made visible only once
 * decoding succeeds.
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
import databinding.GlobalHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.SuperGiftRewardNotify as SuperGiftRewardData
import viewutil.ViewVisibilityUtils

/**
 * 超级礼物全麦走马灯
 */
class SuperGiftGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = GlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Any other broadcast type is ignored.
        if (notify.broadcastUri == RoomNotifyType.SuperGift.uri) {
            bind(notify.superGiftRewardNotify)
        }
    }

    private fun bind(data: SuperGiftRewardData?) {
        // Without a super gift payload, nothing is rebound.
        data ?: return
        binding.ivAvatar.setImageUrl(data.userAvatarUrl)
        binding.tvTitle.text = data.userName
        val str = ResourceUtils.getString(R.string.headline_super_gift_reward, data.goodsName)
        val spanStr = SpannableStringBuilder(str)
        // The highlight bounds come from the gift name. For a name "Rocket" found at index 6, the
        // span covers 6 up to 12. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start would
        // take the color and text at the end would not.
        val startIndex = str.indexOf(data.goodsName)
        val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29))
        spanStr.applySpan(colorSpan, startIndex, startIndex + data.goodsName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvBroadcast.text = spanStr
        binding.ivRightIcon.setImageUrl(data.goodsIconUrl)
        // The World Cup headline gives this same layout class a different label, so the text is
        // set on every bind.
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_play)
        // setOnClickListener replaces any earlier listener, so repeated binds do not stack clicks.
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }
         parser.decodeFromAssets("headline_super_gift_global.svga", object : SVGAParser.ParseCompletion {
             override fun onComplete(videoItem: SVGAVideoEntity) {
                 // The decode result can arrive after the host activity is destroyed. In that case
                 // the view is left untouched.
                 if (ActivityUtils.isDestroyed(ViewVisibilityUtils.findActivity(this@SuperGiftGlobalHeadline))) return
                 // svgaView is made visible only here, so after a failed decode it keeps the
                 // visibility it had before.
                 binding.svgaView.visibility = View.VISIBLE
                 val drawable = SVGADrawable(videoItem)
                 binding.svgaView.setImageDrawable(drawable)
                 binding.svgaView.startAnimation()
             }

             override fun onError() {

             }

         })
    }

    private fun onRightBtnClick(view: View) {
        // Reports the super gift type. This view always passes null as the second argument.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SuperGift, null)
    }

}
