/*
 * Shows a small rocket entrance with a level-coloured progress bar and a rocket that is either a
 * still icon or a looping launch animation. updateRocket stores the new level and progress,
 * recolours the bar when the level changes, then calls refreshLayout to choose between the two
 * rocket states. svgaName records which launch animation has been requested, so repeated updates
 * do not restart it and parse results that arrive late are dropped. Levels 1–3 map to their own
 * resources, levels of 4 or more map to the level-4 ones, and 0 or below fall back to level 1.
 */
package com.lanlatix.alrivio.room.game.rocket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.RoomRocketEntranceBinding
import viewutil.ViewVisibilityUtils
import viewutil.gone
import viewutil.visible

class RoomRocketEntranceView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated straight into this layout, so the view's children come from the binding.
     */
    val binding = RoomRocketEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at 0, so until updateRocket sets a level, init shows the level-1 fallback colours and
     * icon.
     */
    private var level = 0

    /**
     * Compared against 90 and 100 in refreshLayout; it changes only through updateRocket.
     */
    private var progress = 0

    /**
     * Empty means no launch animation is requested; otherwise it holds the asset name of the one
     * being parsed or played.
     */
    private var svgaName = ""

    init {
        refreshLayout()
        updateProgressBar()
    }

    private fun updateProgressBar() {
        val bgColor = ResourceUtils.getColor(getProgressBgColor())
        val progressColor = ResourceUtils.getColor(getProgressColor())
        binding.progressBar.setBarColor(bgColor, progressColor)
    }

    /**
     * Example: level 7 takes the else branch and gets the level-4 colour; level 0 or -1 gets the
     * level-1 colour. The other three lookups follow the same mapping.
     */
    private fun getProgressBgColor(): Int {
        return when (level) {
            1 -> com.lanlatix.alrivio.R.color.color_FF126B00
            2 -> com.lanlatix.alrivio.R.color.color_FF0228A9
            3 -> com.lanlatix.alrivio.R.color.color_FF980096
            else -> {
                if (level >= 4) {
                    com.lanlatix.alrivio.R.color.color_FF9C0000
                } else {
                    com.lanlatix.alrivio.R.color.color_FF126B00
                }
            }
        }
    }

    private fun getProgressColor(): Int {
        return when (level) {
            1 -> com.lanlatix.alrivio.R.color.color_FF8AE933
            2 -> com.lanlatix.alrivio.R.color.color_FF1FCEFF
            3 -> com.lanlatix.alrivio.R.color.color_FFFE4BFF
            else -> {
                if (level >= 4) {
                    com.lanlatix.alrivio.R.color.color_FFFF7549
                } else {
                    com.lanlatix.alrivio.R.color.color_FF8AE933
                }
            }
        }
    }

    private fun getRocketResId(): Int {
        return when (level) {
            1 -> com.lanlatix.alrivio.room.R.drawable.room_rocket_level1_small_ic
            2 -> com.lanlatix.alrivio.room.R.drawable.room_rocket_level2_small_ic
            3 -> com.lanlatix.alrivio.room.R.drawable.room_rocket_level3_small_ic
            else -> {
                if (level >= 4) {
                    com.lanlatix.alrivio.room.R.drawable.room_rocket_level4_small_ic
                } else {
                    com.lanlatix.alrivio.room.R.drawable.room_rocket_level1_small_ic
                }
            }
        }
    }

    private fun getToLaunchRocketSvgaName(): String {
        return when (level) {
            1 -> "room_rocket_entrance_level1.svga"
            2 -> "room_rocket_entrance_level2.svga"
            3 -> "room_rocket_entrance_level3.svga"
            else -> {
                if (level >= 4) {
                    "room_rocket_entrance_level4.svga"
                } else {
                    "room_rocket_entrance_level1.svga"
                }
            }
        }
    }

    /**
     * A null argument leaves that field as it was. refreshLayout runs on every call, even when
     * nothing changed, and depends on playLaunchSvga's name check to avoid restarting the
     * animation.
     */
    fun updateRocket(levelNew: Int?, progressNew: Int?) {
        if (null != progressNew && progressNew != progress) {
            progress = progressNew
            binding.progressBar.setProgress(progress)
        }
        if (null != levelNew && levelNew != level) {
            level = levelNew
            this.updateProgressBar()
        }
        refreshLayout()
    }

    private fun refreshLayout() {
        val progressNow = progress
        val levelNow = level
        // Examples: progress 95 at any level launches; progress 100 at level
        // RocketLevel.LEVE4.level shows the still icon; progress 100 at any other level launches.
        val lunchNow = progressNow == 100 && levelNow == RocketLevel.LEVE4.level
        if (progressNow >= 90 && !lunchNow) {
            // 进度接近尾声执行飞船飞行动画
            playLaunchSvga()
        } else {
            // 正常展示火箭待机状态
            binding.ivRocket.visible()
            // Stopping the animation and clearing svgaName lets a later return to 90 or more parse
            // and play it again.
            binding.svgaRocket.stopAnimation()
            // The svga view is hidden here and svgaName is cleared, so a later launch replays it.
            svgaName = ""
            binding.svgaRocket.gone()
            binding.ivRocket.setImageResource(getRocketResId())
        }
    }

    /**
     * 发射火箭动画
     */
    private fun playLaunchSvga() {
        // The name depends on level, so a level change while progress stays at or above 90 yields
        // a new name and starts a new parse.
        val svgaName = getToLaunchRocketSvgaName()

        // The name is set before parsing starts, so calls made while a parse is still running
        // do not start another parse.
        if (this.svgaName == svgaName) return
        this.svgaName = svgaName

        // Parsing reports back through the callback, so the state may have changed by the time
        // onComplete runs.
        parser.decodeFromAssets(
            svgaName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parse can finish after the host activity is finishing or destroyed; the
                    // view is then left untouched.
                    if (ActivityUtils.isFinishingOrDestroyed(ViewVisibilityUtils.findActivity(this@RoomRocketEntranceView))) return
                    // Drops a stale result if refreshLayout cleared the name or another level's
                    // animation was requested during parsing.
                    if (this@RoomRocketEntranceView.svgaName != svgaName) return
                    val drawable = SVGADrawable(videoItem)
                    binding.ivRocket.gone()
                    binding.svgaRocket.visible()
                    // Keeps the launch animation looping until refreshLayout's standby branch
                    // stops it.
                    binding.svgaRocket.loops = -1
                    this@RoomRocketEntranceView.svgaName = svgaName
                    binding.svgaRocket.setImageDrawable(drawable)
                    binding.svgaRocket.startAnimation()
                }

                override fun onError() {
                    // Clearing the name only when it still matches lets the next refreshLayout
                    // retry this asset without wiping a newer request.
                    if (this@RoomRocketEntranceView.svgaName == svgaName) {
                        this@RoomRocketEntranceView.svgaName = ""
                    }
                }
            },
        )
    }
}
