/*
 * Shows a rocket headline banner. bindNotify fills the title, avatar and description from a rocket
 * notice, starts loading that level's SVGA background and wires the Go button to open the notice's
 * room. The background is decoded from an OSS object URL through a callback, and it plays in
 * svgaBg only while the view's activity is still usable. Room entry goes to the "/room" route with
 * enter-room and headline extras, and nothing happens if there is no top activity.
 */
package com.lanlatix.alrivio.game.rocket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.svgaParser
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.game.export.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.HeadLineInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.RocketHeadlineBinding
import app.rocket.RocketReachLevelNotify as RocketLaunchNotice
import viewutil.ViewVisibilityUtils
import java.net.URL

class RocketHeadlineView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout once the view is built.
     */
    val binding: RocketHeadlineBinding =
        RocketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindNotify(notify: RocketLaunchNotice) {
        loadHeadlineSvga(notify.level)
        binding.titleTv.text = ResourceUtils.getString(R.string.game_rocket_headline_title, notify.roomId)
        binding.avatarIv.setImageUrl(notify.picUrl)
        binding.descTv.text = ResourceUtils.getString(R.string.game_rocket_headline_tip)
        binding.btnGo.setOnClickListener { openRoomFromHeadline(notify, it) }
    }

    private fun openRoomFromHeadline(notify: RocketLaunchNotice, entryView: View) {
        val activity = AppUtil.getTopActivity() ?: return
        // A null effectPath is sent as an empty string, so HeadLineInfo always gets a non-null
        // path.
        Router.build(activity, "/room")
            .withParcelable(
                "extra_enter_room_info",
                EnterRoomInfo(notify.roomId, JoinRoomFrom.ROCKET_HEADLINE.from)
            )
            .withParcelable("extra_rocket_headline_info", HeadLineInfo(notify.level, notify.effectPath ?: ""))
            .start()
    }

    /**
     * The level is placed into the object key, so level 3 gives
     * /activity/rocket/rocket_level3_headline.svga before it is passed to getObjectUrl.
     */
    fun buildSvgaUrl(level: Int): String {
        return getIOssService().getObjectUrl("/activity/rocket/rocket_level${level}_headline.svga")
    }

    fun loadHeadlineSvga(level: Int) {
        // The URL constructor throws MalformedURLException if the returned string is not a valid
        // URL, and that exception reaches the caller of loadHeadlineSvga.
        svgaParser().decodeFromURL(URL(buildSvgaUrl(level)), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Skip when the hosting activity is no longer usable
                if (ActivityUtils.isFinishingOrDestroyed(ViewVisibilityUtils.findActivity(this@RocketHeadlineView))) {
                    return
                }
                // Each completed decode replaces whatever drawable svgaBg held before.
                val drawable = SVGADrawable(videoItem)
                binding.svgaBg.setImageDrawable(drawable)
                binding.svgaBg.startAnimation()
            }

            override fun onError() {
                // No action needed on error
            }
        })
    }
}
