package com.lanlatix.alrivio.module.game.rocket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.HeadLineInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import app.ui.binding.RocketHeadlineBinding
import app.rocket.RocketReachLevelNotify

class RocketHeadlineView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated with attachToParent true, so the layout's views become children of
     * this ConstraintLayout as soon as it is constructed.
     */
    val binding: RocketHeadlineBinding =
        RocketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun openRoomFromNotify(
        data: RocketReachLevelNotify,
        v: View
    ) {
        // Routing needs an activity rather than this view's context; with no top activity the
        // click does nothing.
        val activity = AppUtil.getTopActivity() ?: return
        // The headline level and its launch effect travel with the room request, so the room screen can
        // show which rocket level brought the user in.
        RouterManager.createRequest(activity, "/room")
            .withParcelable(
                "extra_enter_room_info",
                EnterRoomInfo(data.roomId, JoinRoomFrom.ROCKET_HEADLINE.from)
            )
            .withParcelable(
                "extra_rocket_headline_info",
                HeadLineInfo(data.level, data.effectPath.orEmpty())
            )
            .start()
    }

    /**
     * Level 3 gives "/activity/rocket/rocket_level3_headline.svga", turned into a full URL by the
     * OSS service. No range check is made, so any level yields a URL.
     */
    fun buildLevelSvgaUrl(level: Int): String {
        // 路径：/activity/rocket/rocket_level{level}_headline.svga
        val path = "/activity/rocket/rocket_level${level}_headline.svga"
        return getIOssService().getObjectUrl(path)
    }

    fun showLevelSvga(level: Int) {
        val url = buildLevelSvgaUrl(level)
        binding.svgaBg.setUrl(url)
    }

    /**
     * Every call replaces the SVGA, texts, avatar and click target, so a reused view shows only
     * the latest notify.
     */
    fun bindNotify(data: RocketReachLevelNotify) {
        showLevelSvga(data.level)
        // The room id fills the title's format argument; the launch effect is not played here,
        // only passed on when the user taps.
        binding.titleTv.text = ResourceUtil.getString(R.string.game_rocket_headline_title, data.roomId)
        binding.avatarIv.setImageUrl(data.picUrl)
        binding.descTv.text = ResourceUtil.getString(R.string.game_rocket_headline_tip)
        binding.btnGo.setOnClickListener { openRoomFromNotify(data, it) }
    }
}
