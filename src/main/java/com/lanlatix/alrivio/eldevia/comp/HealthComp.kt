/*
 * Shows a health display driven by the shared game view model: it is visible only once the game
 * status has reached START_GAME and hidden whenever the per-user game info is null. Each accepted
 * info value is kept in gameInfo so the next one can be compared; when health drops, a reduce
 * animation plays an SVGA asset on c and floats e upward while fading it. onCreate must run first
 * to install the playback callback and both observers. Every asynchronous callback checks isActive
 * before touching any view.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import binding.HealthBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import density.DensityUtils
import viewutil.ViewVisibilityUtils

class HealthComp(
    lifecycleOwner: LifecycleOwner,
    private val healthBinding: HealthBinding
) : ViewComponent(lifecycleOwner) {

    // Store owner: the host activity if there is one, otherwise this component's own owner
    private val eldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        { (activity ?: viewModelStoreOwner).viewModelStore },
        { EldeViaViewModelFactory() }
    )
    /**
     * Last accepted info, null until a non-null value arrives while the game has started; it is
     * used only to detect a drop in health.
     */
    private var gameInfo: UserMicGameInfo? = null

    private fun setupSvgaCallback() {
        // On finish, c is hidden and b shown again, reversing what onComplete did when playback
        // began.
        healthBinding.c.callback = object : SVGACallback {
            override fun onFinished() {
                if (isActive()) {
                    ViewVisibilityUtils.gone(healthBinding.c)
                    ViewVisibilityUtils.visible(healthBinding.b)
                }
            }

            override fun onPause() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
    }

    private fun observeViewModel() {
        eldeViaViewModel.userMicGameInfoLiveData.observe(viewLifecycleOwner) {
            // Null info hides the root and leaves gameInfo unchanged, so a later value is still
            // compared with the last one shown.
            if (it == null) {
                ViewVisibilityUtils.gone(healthBinding.root)
                return@observe
            }
            // Before START_GAME the root stays hidden and gameInfo is not updated, so values
            // arriving early never trigger the animation.
            if (eldeViaViewModel.gameStatus.isAtLeast(EldeViaGameStatus.START_GAME)) {
                ViewVisibilityUtils.visible(healthBinding.root)
            } else {
                ViewVisibilityUtils.gone(healthBinding.root)
                return@observe
            }
            val oldGameInfo = gameInfo
            // The old value must be read before gameInfo is replaced: going from health 3 to 2
            // sets needAnim, while 2 to 2, or a first value, does not.
            val needAnim = oldGameInfo != null && oldGameInfo.getHealth() > it.getHealth()
            gameInfo = it
            updateHealthView()
            if (needAnim) {
                playReduceAnimation()
            }
        }
        // Visibility also follows status changes on their own, so the display appears or
        // disappears even when no new info arrives.
        eldeViaViewModel.observeGameStatus().observe(viewLifecycleOwner) {
            if (it.isAtLeast(EldeViaGameStatus.START_GAME)) {
                ViewVisibilityUtils.visible(healthBinding.root)
            } else {
                ViewVisibilityUtils.gone(healthBinding.root)
            }
        }
    }

    private fun playReduceAnimation() {
        // The float animation below is started right after the decode is requested and does not
        // depend on its outcome.
        parser.decodeFromAssets("mic_grab_health_reduce.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
                // A decode failure only hides c; b keeps whatever visibility it already had.
                if (isActive()) {
                    ViewVisibilityUtils.gone(healthBinding.c)
                }
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (isActive()) {
                    // c is shown and b made invisible while playback runs; the callback installed
                    // in setupSvgaCallback undoes this on finish.
                    ViewVisibilityUtils.visible(healthBinding.c)
                    ViewVisibilityUtils.invisible(healthBinding.b)
                    val drawable = SVGADrawable(videoItem)
                    healthBinding.c.setImageDrawable(drawable)
                    healthBinding.c.startAnimation()
                }
            }
        })
        // e is made visible before each run because the end listener hides it again.
        ViewVisibilityUtils.visible(healthBinding.e)
        AnimatorSet().apply {
            // Example: e rises from offset 0 to minus floatOffset, which is 36 dp in pixels, while
            // fading from alpha 1 to 0.2 over 1600 ms.
            playTogether(
                // y方向移动
                ObjectAnimator.ofFloat(healthBinding.e, View.TRANSLATION_Y, 0f, -floatOffset),
                // alpha变化
                ObjectAnimator.ofFloat(healthBinding.e, View.ALPHA, 1f, 0.2f)
            )
            duration = 1600L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (!isActive()) return
                    ViewVisibilityUtils.gone(healthBinding.e)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun updateHealthView() {
        val info = gameInfo
        if (info != null) {
            val health = info.getHealth()
            // Zero or negative health shows the break icon and a count of "0", so a negative
            // number is never displayed.
            if (health <= 0) {
                healthBinding.b.setImageResource(R.drawable.mic_grab_healthy_break_ic)
                healthBinding.d.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_count, "0")
            } else {
                healthBinding.b.setImageResource(R.drawable.mic_grab_healthy_ic)
                healthBinding.d.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_count, health.toString())
            }
        } else {
            // With no info yet, the normal icon is shown with empty text.
            healthBinding.b.setImageResource(R.drawable.mic_grab_healthy_ic)
            healthBinding.d.text = ""
        }
    }

    /**
     * The SVGA callback and both observers are installed once per creation; the observers are
     * bound to viewLifecycleOwner.
     */
    override fun onCreate() {
        super.onCreate()
        setupSvgaCallback()
        observeViewModel()
    }

    companion object {
        /**
         * Converted from 36 dp to pixels once, when the companion is first initialised, and shared
         * by all instances.
         */
        private var floatOffset = DensityUtils.dpToPxF(36)
    }
}
