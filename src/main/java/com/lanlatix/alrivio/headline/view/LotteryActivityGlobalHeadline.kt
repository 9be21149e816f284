/*
 * Shows a global headline for an admin lottery activity reward broadcast. bindNotify filters by
 * URI and passes the lottery activity notify to bindData. bindData starts the asset animation,
 * sets the avatar and nickname, and shows the go button only when the notify carries a config id.
 * It then starts a shimmer over the banner. A click forwards the notify type and a Bundle holding
 * the activity page URL to the listener from BaseHeadlineView.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.commonui.shimmer.Shimmer as ShimmerHighlight
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.isActivityInvalid
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import h5.H5UrlConfig
import databinding.LotteryActivityHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.LotteryActivityBroadcastNotify as LotteryActivityData
import viewext.getActivity
import viewutil.hide
import viewutil.show

/**
 * 抽奖活动全球头条
 */
class LotteryActivityGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    private val binding = LotteryActivityHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        if (notify.broadcastUri == RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri) {
            bindData(notify.lotteryActivityBroadcastNotify)
        }
    }

    /**
     * Builds a fresh color highlight with the same fixed settings on every call, so each bind gets
     * its own instance.
     */
    private fun createShimmerHighlight(): ShimmerHighlight {
        return ShimmerHighlight.ColorHighlightBuilder().apply {
            setBaseAlpha(0f)
            setDirection(0)
            setHighlightColor(Color.parseColor("#80FFFFFF"))
            setRepeatMode(2)
            setIntensity(0.1f)
            setDuration(2000)
            setRepeatDelay(1000)
            setFadeWidth(0.1f)
        }.build()
    }

    private fun showSvga() {
        // Decode errors are dropped by the empty onError, and the drawable is set only while the
        // host activity is still valid.
        parser.decodeFromAssets("headline_lottery_activity_global.svga", object :
            SVGAParser.ParseCompletion {
            override fun onError() {
                // empty implementation
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isActivityInvalid(getActivity())) {
                    val drawable = SVGADrawable(videoItem)
                    binding.ivSvga.setImageDrawable(drawable)
                    binding.ivSvga.startAnimation()
                }
            }
        })
    }

    private fun bindData(data: LotteryActivityData?) {
        if (data == null) {
            return
        }
        showSvga()
        binding.ivAvatar.setImageUrl(data.avatar)
        binding.tvTitle.text = data.nickName
        val configId = data.adminActivityComponentConfigId
        // Without a config id there is no page to open, so the button is hidden. Both branches set
        // visibility, so the button state follows whichever notify was bound last.
        if (configId == null) {
            binding.btnGo.hide()
        } else {
            binding.btnGo.show()
            binding.btnGo.setOnClickListener {
                headlineOpListener?.onHeadlineRightBtnClick(
                    RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY,
                    Bundle().apply {
                        // The config id is appended as a query parameter: with id 42 the URL
                        // becomes the configured H5 URL followed by "?config_id=42".
                        putString("extra_web_url", H5UrlConfig.url + "?config_id=$configId")
                    }
                )
            }
        }
        // Each bindData run replaces the previous highlight with a new one and then starts the
        // sweep.
        binding.shimmerLayout.setShimmer(createShimmerHighlight())
        binding.shimmerLayout.startShimmer()
    }
}
