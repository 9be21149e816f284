/*
 * Shows a win-rate bar and slides a fire icon along it: setting progress fills the bar and, after
 * a post, shifts the icon's start margin to match the filled width.
 */
package com.lanlatix.alrivio.game.roulette.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import databinding.RouletteWinRateProgressBinding

class RouletteWinRateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var barWidth = 0f
    val binding = RouletteWinRateProgressBinding.inflate(LayoutInflater.from(context), this, true)

    var progress: Float = 0f
        set(value) {
            field = value
            updateProgress(value)
        }

    // Fire icon width minus the bar's start margin
    private val delta = ResourceUtils.getDimension(R.dimen.game_roulette_progress_fire_width) -
            ResourceUtils.getDimension(R.dimen.game_roulette_progress_margin_start)

    private fun updateProgress(p: Float) {
        // Posted so the width is read after pending layout work, since a bar that has not been
        // laid out reports width 0.
        binding.progressBar.post {
            barWidth = binding.progressBar.width.toFloat()
            binding.progressBar.progress = (p * 100).toInt()

            // Filled width: p 0.5 on a 400 px bar gives 200, and the icon margin becomes 200 minus
            // delta plus the offset, never below 0.
            val finalMarginStart = (p * barWidth).toInt()
            val layoutParams = binding.progressFire.layoutParams as ConstraintLayout.LayoutParams
            // Below delta the icon's start margin is held at 0.
            if (finalMarginStart >= delta) {
                layoutParams.marginStart =
                    (finalMarginStart - delta + ScreenUtil.dpToPx(4f)).toInt().coerceAtLeast(0)
            } else {
                layoutParams.marginStart = 0
            }

            binding.progressFire.layoutParams = layoutParams
        }
    }

}
