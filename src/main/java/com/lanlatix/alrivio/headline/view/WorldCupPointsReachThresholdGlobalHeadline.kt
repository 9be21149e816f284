/*
 * Shows the room-wide banner for a World Cup points milestone, in the layout class shared with the
 * super gift headline. bindNotify passes only broadcasts with the World Cup threshold URI to bind.
 * bind shows the user's avatar, national flag and name, and highlights the threshold number in the
 * message. It also loads a fixed points icon resolved through the OSS service and labels the
 * button. It then decodes an asset SVGA whose callback reveals and starts the animation only while
 * the host activity still exists.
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
import com.lanlatix.frame.oss.getIOssService as ossService
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.GlobalHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.WordCupPointsReachThresholdNotify as WorldCupPointsData
import viewutil.ViewVisibilityUtils

/**
 * 世界杯积分到达指定积分的全麦走马灯
 */
class WorldCupPointsReachThresholdGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = GlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Any other broadcast type is ignored.
        if (notify.broadcastUri == RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri) {
            bind(notify.wordCupPointsReachThresholdNotify)
        }
    }

    private fun bind(data: WorldCupPointsData?) {
        // Without a threshold payload, nothing is rebound.
        data ?: return

        val user = data.userInfo
        binding.ivAvatar.setImageUrl(user.url)
        // The flag view is shown only here. The super gift headline uses the same layout class and
        // never touches it.
        binding.ivNationalFlag.setVisibility(View.VISIBLE)
        binding.ivNationalFlag.setImageUrl(data.countryFlag)
        binding.tvTitle.text = user.name

        // thresholdValue becomes plain digits, so 1000 gives "1000". indexOf then locates those
        // digits in the formatted text, and the span covers startIndex up to startIndex plus 4.
        val points = data.thresholdValue.toString()
        val str = ResourceUtils.getString(R.string.headline_world_cup_points_reach_threshold, points)
        val spanStr = SpannableStringBuilder(str)
        val startIndex = str.indexOf(points)
        val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29))
        spanStr.applySpan(colorSpan, startIndex, startIndex + points.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvBroadcast.text = spanStr
        // The right icon is a fixed object path turned into a URL by the OSS service. It does not
        // come from the notify.
        val url = ossService().getObjectUrl("/activity/wordcup/points/headline_points.png")
        binding.ivRightIcon.setImageUrl(url)
        // This label comes from the app-wide R rather than the headline module's R imported above.
        binding.btnPlay.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_go)
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }

        parser.decodeFromAssets("headline_world_cup_points_reach_threshold_global.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The decode callback can outlive the activity. A destroyed host means the view is
                // not touched.
                if (ActivityUtils.isDestroyed(ViewVisibilityUtils.findActivity(this@WorldCupPointsReachThresholdGlobalHeadline))) return
                // svgaView becomes visible only on a successful decode.
                binding.svgaView.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.startAnimation()
            }

            // On failure svgaView stays hidden or keeps its previous state, and no animation
            // plays.
            override fun onError() {
            }
        })
    }

    private fun onRightBtnClick(view: View) {
        // Sends the World Cup threshold type. The second argument is always null from this view.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD, null)
    }

}
