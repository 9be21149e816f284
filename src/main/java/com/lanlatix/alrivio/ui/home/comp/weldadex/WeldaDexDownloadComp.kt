/*
 * Shows a download progress overlay for a game whose resources need downloading, driven by
 * WeldaDexItemInfo updates passed to updateDownloadState. onCreate prepares the overlay through
 * initViews. Updates below 100 show the bar and text. The first update at or above 100 after a
 * download plays the finish animation. downloadInProgress and finishAnimating are shared between
 * updates and the animation callbacks. They make the animation play once per download and stop
 * later full-progress updates from hiding the overlay mid-animation.
 */
package com.lanlatix.alrivio.ui.home.comp.weldadex

import android.animation.Animator
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DownloadProgressBinding
import viewutil.ViewVisibilityUtils
import click.ViewClickBinder
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

class WeldaDexDownloadComp(
    private val game: Game,
    lifecycleOwner: LifecycleOwner,
    val binding: DownloadProgressBinding
) : ViewComponent(lifecycleOwner) {

    companion object

    /**
     * True from the start of playFinishAnimation until the root fade ends.
     */
    private var finishAnimating: Boolean = false
    /**
     * Set by any update still below 100. The next update at or above 100 consumes it.
     */
    private var downloadInProgress: Boolean = false

    private fun initViews() {
        ViewVisibilityUtils.hide(binding.root)
        // Swallow clicks on the download overlay
        ViewClickBinder.setClickListener(binding.root) { }
        // The progress value is set directly, so with max 100 a progress of 50 fills half the bar.
        binding.vProgress.max = 100
    }

    fun updateDownloadState(downloadInfo: WeldaDexItemInfo?) {
        val needDownloadResource = game.needDownloadResource
        if (!needDownloadResource || downloadInfo == null) {
            ViewVisibilityUtils.hide(binding.root)
            return
        }

        if (!downloadInfo.hasProgress()) {
            ViewVisibilityUtils.hide(binding.root)
            return
        }

        // Example: updates 40, 80, 100 first show progress, then play the animation at 100. A
        // further 100 hides the overlay only once the animation has ended. If the first update
        // seen is already 100, the overlay is simply hidden.
        if (downloadInfo.isProgressAbove100()) {
            if (downloadInProgress) {
                // 下载中-结束
                downloadInProgress = false
                ViewVisibilityUtils.show(binding.root)
                playFinishAnimation()
            } else {
                // 进度100-进度
                if (!finishAnimating) {
                    // 动画不执行时隐藏进度
                    ViewVisibilityUtils.hide(binding.root)
                }
            }
            return
        }

        // 下载中-开始
        downloadInProgress = true
        ViewVisibilityUtils.show(binding.root)
        // Alpha is reset because an earlier finish animation faded the root and svgaDownload to 0.
        binding.root.alpha = 1f
        ViewVisibilityUtils.show(binding.svgaDownload)
        binding.svgaDownload.alpha = 1f
        ViewVisibilityUtils.hide(binding.ivDownloadFinish)
        binding.vProgress.progress = downloadInfo.downloadProgress
        // On error the text changes but the bar keeps the last progress.
        if (downloadInfo.downloadError) {
            binding.tvDownload.text = ResourceUtil.getString(R.string.game_download_error)
        } else {
            binding.tvDownload.text = ResourceUtil.getString(R.string.game_downloading, downloadInfo.downloadProgress.toString())
        }
    }

    fun playFinishAnimation() {
        // Timing: svgaDownload fades and the finish icon scales during 0 to 250 ms. The root fades
        // from 250 to 500 ms after its start delay.
        finishAnimating = true
        val root = binding.root
        ViewVisibilityUtils.show(root)
        root.alpha = 1f
        root.animate()
            .alpha(0f)
            .setDuration(250)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Only the end callback clears finishAnimating. The root is hidden only if the
                // component is still active.
                override fun onAnimationEnd(animation: Animator) {
                    finishAnimating = false
                    if (isActive()) {
                        ViewVisibilityUtils.hide(binding.root)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .setStartDelay(250)
            .start()
        val svgaDownload = binding.svgaDownload
        svgaDownload.alpha = 1f
        svgaDownload.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction {
                if (!isActive()) return@withEndAction
                ViewVisibilityUtils.hide(binding.svgaDownload)
            }
            .start()
        val ivFinish = binding.ivDownloadFinish
        ViewVisibilityUtils.show(ivFinish)
        // Starting the icon at scale 0 makes it grow to full size over 250 ms.
        ivFinish.scaleX = 0f
        ivFinish.scaleY = 0f
        ivFinish.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(250)
            .start()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before any update, so the overlay starts hidden and swallows clicks.
        initViews()
    }
}
