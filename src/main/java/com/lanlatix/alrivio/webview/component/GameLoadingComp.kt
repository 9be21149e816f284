/*
 * Drives a game-loading overlay: it picks a roulette or default skin once in onCreate, then draws
 * a percentage bar either from given values or from a four-second animation. showProgress and
 * startAnimation share the progress field, so startAnimation(keepLastProgress = true) resumes from
 * whatever value either one last set. Both map a 0–100 value onto the measured width of the
 * progress background, minus the horizontal margins and clamped to a minimum width, and place the
 * light marker at the end of the bar. hideLoading and onDestroy cancel the running animator, and
 * each public call returns early once the component is no longer active.
 */
package com.lanlatix.alrivio.webview.component

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import binding.GameLoadingBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.webview.R
import density.DensityUtils
import viewutil.gone as hideGone
import viewutil.showVisible

internal class GameLoadingComp(
    lifecycleOwner: LifecycleOwner,
    webView: BaseWebView,
    private val binding: GameLoadingBinding,
    private val decorType: Int?,
    private val imageUrl: String?,
    private val cornerRadius: Int,
) : ViewComponent(lifecycleOwner) {

    private companion object

    /**
     * Lower limit on the filled bar's width, so 0% still shows a short bar.
     */
    private val progressMinWidth by lazy {
        ResourceUtils.getDimension(R.dimen.web_loading_progress_min_width)
    }

    /**
     * Taken off twice, once for each side, from the raw bar width.
     */
    private val progressMarginHorizontal by lazy {
        ResourceUtils.getDimension(R.dimen.web_loading_progress_margin_horizontal)
    }

    /**
     * Half of this width is taken off so that the light sits around the end of the bar.
     */
    private val webLoadingLightWidth by lazy {
        ResourceUtils.getDimension(R.dimen.web_loading_light_width)
    }

    /**
     * Added after centring, which moves the light off the exact end of the bar.
     */
    private val webLoadingLightOffset by lazy {
        ResourceUtils.getDimension(R.dimen.web_loading_light_offset)
    }

    /**
     * Null until startAnimation first runs.
     */
    private var animator: ValueAnimator? = null

    /**
     * Last percentage drawn, written by showProgress and by every animation frame.
     */
    private var progress: Int = 0

    override fun onCreate() {
        super.onCreate()
        val vip = decorType
        // Only the roulette decor type gets its own images and sizes and shows the SVGA view; null
        // or any other value gets the teen patti skin and hides the SVGA view.
        when (vip) {
            DecorType.RUSSIAN_ROULETTE.value -> {
                binding.loadingBgIv.setImageResource(R.drawable.web_loading_game_roulette_bg)
                binding.progressBgIv.setImageResource(R.drawable.web_progress_bg_roulette)
                binding.progressContentIv.setImageResource(R.drawable.game_loading_progress_roulette)
                binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.dpToPx(5)
                    height = DensityUtils.dpToPx(14)
                }
                binding.progressBgIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = DensityUtils.dpToPx(239)
                    height = DensityUtils.dpToPx(25)
                }
                binding.loadingSvga.showVisible()
            }

            else -> {
                binding.loadingSvga.hideGone()
                binding.loadingBgIv.setImageResource(R.drawable.web_loading_game_teen_patti_bg)
                binding.progressBgIv.setImageResource(R.drawable.web_progress_bg_teen_patti)
                binding.progressContentIv.setImageResource(R.drawable.game_loading_progress_teen_patti)
                binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.dpToPx(2)
                    height = DensityUtils.dpToPx(13)
                }
                binding.progressBgIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = DensityUtils.dpToPx(280)
                    height = DensityUtils.dpToPx(21)
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the update listener from changing the binding after destruction.
        animator?.cancel()
    }

    /**
     * Sets the bar directly without cancelling a running animator, so the animator's next frame
     * overwrites this value.
     */
    fun showProgress(progress: Int) {
        if (! isActive()) return
        val time = if (progress == 0) System.currentTimeMillis() else 0
        binding.root.showVisible()
        binding.root.setTopLeftRadius(cornerRadius)
        binding.root.setTopRightRadius(cornerRadius)
        binding.gameIv.setImageUrl(imageUrl)
        this.progress = progress
        binding.progressText.text = "$progress%"
        // Before layout the background width is 0, so the bar falls back to progressMinWidth; for
        // example, 50% of a 280 px background is 140, and with a margin of 10 that gives 120.
        val progressWidth = progress.toFloat() / 100 * binding.progressBgIv.width
        var finalProgressWidth = progressWidth - progressMarginHorizontal * 2f
        if (finalProgressWidth < progressMinWidth) {
            finalProgressWidth = progressMinWidth
        }
        binding.loadingLight.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Bar width 120, light width 20 and offset 4 give a marginStart of 120 − 10 + 4 = 114.
            val loadingLightStart = (finalProgressWidth - webLoadingLightWidth * 0.5f + webLoadingLightOffset).toInt()
            marginStart = loadingLightStart
        }
        binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = finalProgressWidth.toInt()
        }
    }

    /**
     * Animates from 0, or from the last progress when keepLastProgress is true, up to 99 with an
     * ease-in-out curve, so the animation alone never shows 100%.
     */
    fun startAnimation(keepLastProgress: Boolean = false) {
        if (! isActive()) return
        binding.root.showVisible()
        binding.root.setTopLeftRadius(cornerRadius)
        binding.root.setTopRightRadius(cornerRadius)
        binding.gameIv.setImageUrl(imageUrl)
        val start = if (keepLastProgress) progress as Int else 0
        val time = if (start == 0) System.currentTimeMillis() else 0
        animator?.cancel()
        val valueAnimator = ValueAnimator.ofInt(start, 99)
        // Kept so hideLoading and onDestroy can cancel it. A second start cancels the earlier
        // animator before replacing the reference.
        animator = valueAnimator
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame stores the value in progress and repeats the width and light layout from
        // showProgress.
        valueAnimator.addUpdateListener { animator ->
            progress = animator.animatedValue as Int
            binding.progressText.text = "$progress%"
            val progressWidth = progress.toFloat() / 100 * binding.progressBgIv.width
            var finalProgressWidth = progressWidth - progressMarginHorizontal * 2f
            if (finalProgressWidth < progressMinWidth) {
                finalProgressWidth = progressMinWidth
            }
            binding.loadingLight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val loadingLightStart = (finalProgressWidth - webLoadingLightWidth * 0.5f + webLoadingLightOffset).toInt()
                marginStart = loadingLightStart
            }
            binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = finalProgressWidth.toInt()
            }
        }
        valueAnimator.duration = 4000L
        valueAnimator.start()
    }


    /**
     * Keeps progress as it is, so a later startAnimation(true) resumes from the point where the
     * animation stopped.
     */
    fun hideLoading() {
        if (! isActive()) return
        animator?.cancel()
        binding.root.hideGone()
    }

}
