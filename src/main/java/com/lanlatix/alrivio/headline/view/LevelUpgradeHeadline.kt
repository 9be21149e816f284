/*
 * Shows a global headline when a user's level goes up. bindNotify reads the level-up notify
 * directly, without checking the broadcast URI. It sets the name and level text and then loads the
 * banner animation from object storage. The animation URL is rebuilt from a fixed object path each
 * time the property is read.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.oss.getIOssService as ossService
import com.lanlatix.frame.util.isActivityInvalid
import com.lanlatix.alrivio.R
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.LevelUpgradeHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import viewext.getActivity
import java.net.URL

/**
 * 全球等级头条
 */
class LevelUpgradeHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    val binding = LevelUpgradeHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Binding stops early when the broadcast carries no level-up data or the host activity is
        // no longer valid.
        val levelNotify = notify.congratulateUserLevelUpNotify ?: return
        if (isActivityInvalid(getActivity())) {
            return
        }
        val info = levelNotify.userInfo
        binding.tvName.text = info?.name
        // A missing user info or level becomes an empty string, so the template is filled with
        // nothing instead of null; level 12 gives "12".
        val level = info?.level?.toString().orEmpty()
        binding.tvLevel.text = ResourceUtils.getString(R.string.level_user_level, level)
        showLevelSvga()
    }

    private val levelHeadLineSvga: String
        get() = ossService().getObjectUrl("/activity/user_level/level_upgrade_headline.svga")

    private fun showLevelSvga() {
        // The animation is decoded from the URL returned by the storage service. Failures reach
        // the empty onError, and the drawable is set only while the activity is still valid.
        parser.decodeFromURL(URL(levelHeadLineSvga), object :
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
}
