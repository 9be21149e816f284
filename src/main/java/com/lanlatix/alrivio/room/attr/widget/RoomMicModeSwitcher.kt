/*
 * Shows the room's mic mode as a text label on a rounded, top-left to bottom-right gradient, and
 * recolors that gradient when the mode changes. setMicMode fades the two gradient stops from a
 * start pair to the new mode's pair over 1500 ms. setDefaultType stops any running fade and
 * applies the mode's pair at once. Both methods share currentMode, background and animator, and
 * currentMode is the mode that the next animated setMicMode fades from.
 */
package com.lanlatix.alrivio.room.attr.widget

import android.animation.ArgbEvaluator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.TextViewUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import ug.MicModeSwitcherBinding

class RoomMicModeSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MicModeSwitcherBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A single drawable is kept so that each animation frame only replaces its colors and never
     * swaps the view's background.
     */
    private val background = GradientDrawable()

    private var currentMode: RoomMicMode = RoomMicMode.ROOM_MIC_NORMAL

    private var animator: ValueAnimator? = null

    init {
        background.cornerRadius = ScreenUtil.dp(12f).toFloat()
        background.orientation = GradientDrawable.Orientation.TL_BR
        binding.tvMicMode.background = background
        TextViewUtil.setIcon(binding.tvMicMode, R.drawable.room_type_switch_ic)
    }

    fun setMicMode(micMode: RoomMicMode, animate: Boolean) {
        // This is resolved before currentMode is reassigned below, so from holds the previous
        // mode's pair. It is ignored when animate is false.
        val from = resolveModeColors(currentMode)
        val to = resolveModeColors(micMode)
        if (animate) {
            animateColors(from, to)
        } else {
            // 非动画切换时从灰色过渡到目标颜色
            animateColors(idleColors, to)
        }

        currentMode = micMode
        binding.tvMicMode.text = resolveModeText(micMode)
    }

    fun setDefaultType(micMode: RoomMicMode) {
        currentMode = micMode
        // Cancelling first stops a fade that is still running from overwriting, on its next frame,
        // the colors set below.
        animator?.cancel()
        animator = null
        background.colors = resolveModeColors(micMode)
        binding.tvMicMode.text = resolveModeText(micMode)
    }

    private fun animateColors(fromStyle: IntArray, targetStyle: IntArray) {
        // Only one fade may write background.colors at a time. A new call stops the old fade
        // partway, and the new one starts from fromStyle, not from the colors on screen.
        animator?.cancel()
        animator = null
        val argbEvaluator = ArgbEvaluator()
        animator = TimeAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            addUpdateListener {
                val fraction = animatedFraction
                // Each stop is blended per ARGB channel, so at fraction 0.5 every channel sits
                // halfway between its two values. Both arrays need at least two entries.
                val firstColor = argbEvaluator.evaluate(
                    fraction,
                    fromStyle[0],
                    targetStyle[0]
                ) as Int
                val secondColor = argbEvaluator.evaluate(
                    fraction,
                    fromStyle[1],
                    targetStyle[1]
                ) as Int
                background.colors = intArrayOf(firstColor, secondColor)
            }
            start()
        }
    }

    private companion object {
        private val normalColors =
            intArrayOf(Color.parseColor("#ff7571ef"), Color.parseColor("#ff58b9ee"))
        private val videoColors =
            intArrayOf(Color.parseColor("#ff8b4eff"), Color.parseColor("#fffb83ff"))
        private val idleColors =
            intArrayOf(Color.parseColor("#ff5b5b65"), Color.parseColor("#ff90929a"))

        private fun resolveModeText(mode: RoomMicMode): String {
            return when (mode) {
                // Every mode other than ROOM_MIC_VIDEO_ROOM gets the chat label here and the
                // normal colors in resolveModeColors.
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> ResourceUtils.getString(R.string.room_type_video_short)
                else -> ResourceUtils.getString(R.string.room_type_chat_short)
            }
        }

        private fun resolveModeColors(mode: RoomMicMode): IntArray {
            return when (mode) {
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> videoColors
                else -> normalColors
            }
        }
    }
}
