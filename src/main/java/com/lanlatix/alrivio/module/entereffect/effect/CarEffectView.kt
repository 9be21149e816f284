/*
 * Plays a car entrance effect inside a FrameLayout that stacks three layers: an effect view pinned
 * to the bottom, a user or couple banner at the top, and an optional customized user view placed
 * over the effect. play() takes one of two paths. A highlighted entrance animates only the banner
 * for about 3.4 seconds and then completes. Otherwise it starts the banner's enter animation,
 * positions and fades the customized view, and hands the effect to effectView with a listener that
 * runs the banner's leave step and the completion callbacks. Completion goes both to the caller's
 * listener and to carInfo.extraInfo. stop() hides the overlays and cancels the view animators and
 * the stored animator sets.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.effect.car.CarEffectInfo
import app.player.PlayerListener
import viewutil.ViewVisibilityUtils
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.effect.EffectAnimType
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.view.CarCustomizedUserView
import com.lanlatix.alrivio.module.entereffect.view.CoupleEnterBannerView
import com.lanlatix.alrivio.module.entereffect.view.UserEnterBannerView
import effectinfo.EffectInfo
import svgaeffect.SvgaEffectConfig
import mp4effect.Mp4EffectParams
import tceffect.TcEffectParams
import common.LazyFactory
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements EffectView2 so a host can add, play, pause, stop and remove it; play() accepts only
 * CarEffectInfo.
 */
class CarEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), EffectView2 {

    /**
     * Delegated properties supplied by LazyFactory.create; each value is obtained through its
     * delegate when first read, which for the views happens in init.
     */
    private val effectView: EffectView by LazyFactory.create(CarEffectViewEffectViewClosure2(context))

    private val enterBannerView: UserEnterBannerView by LazyFactory.create(CarEffectViewEnterBannerViewClosure2(context))

    private val cpEnterBannerView: CoupleEnterBannerView by LazyFactory.create(CarEffectViewCpEnterBannerViewClosure2(context))

    private val screenWidth: Int by LazyFactory.create(CarEffectViewScreenWidthClosure2)

    private val screenHeight: Int by LazyFactory.create(CarEffectViewScreenHeightClosure2)

    private val effectViewHeight: Int by LazyFactory.create(CarEffectViewEffectViewHeightClosure2)

    /**
     * Added to this layout only when a play carries a customized config, so it may have no parent
     * until then.
     */
    internal val carCustomizedUserView: CarCustomizedUserView by LazyFactory.create(
        CarEffectViewCarCustomizedUserViewClosure2(context)
    )

    private val defaultCustomizedUserViewMarginBottom: Int by LazyFactory.create(
        CarEffectViewDefaultCustomizedUserViewMarginBottomClosure2
    )

    /**
     * Hold the enter and leave sets from the latest non-highlighted banner play, assigned inside a
     * posted block, so stop() can cancel them.
     */
    private var enterAnimatorSet: AnimatorSet? = null
    private var leaveAnimatorSet: AnimatorSet? = null

    /**
     * Child order sets draw order: banners added after effectView render above it. Both banners
     * start at alpha 0, so nothing shows until play() animates them.
     */
    init {
        addView(effectView, ViewGroup.LayoutParams.MATCH_PARENT, effectViewHeight)
        (effectView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.BOTTOM
            effectView.layoutParams = this
        }
        enterBannerView.alpha = 0f
        addView(enterBannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cpEnterBannerView.alpha = 0f
        addView(cpEnterBannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not visible.
     */
    override fun isVisibility() = visibility == View.VISIBLE

    /**
     * Only the effect view is paused; banner and customized-view animations keep running.
     */
    override fun pause() {
        effectView.pause()
    }

    override fun play(info: EffectInfo<out EffectView2>?, listener: PlayerListener?) {
        // Any other info type, including null, is rejected with error code 100 and nothing is
        // shown.
        val carInfo = info as? CarEffectInfo ?: run {
            listener?.onError(100)
            return
        }
        // Binds data before any animation, so the banner content is ready when it slides in; other
        // banner types bind nothing.
        when (carInfo.bannerType) {
            CarBannerType.CP -> {
                cpEnterBannerView.bind(carInfo.userEnterAttr)
            }

            CarBannerType.Normal -> {
                enterBannerView.bind(carInfo.userEnterAttr, ResourceUtil.getString(R.string.enter_effect_enter))
            }

            else -> {}
        }
        // Banners enter from the trailing edge and leave past the leading edge. With screenWidth
        // 1080 in LTR they move 1080 → 0 → -1080; in RTL -1080 → 0 → 1080.
        var startTranslationX = screenWidth.toFloat()
        if (DisplayUtils.isRtl()) {
            startTranslationX = -screenWidth.toFloat()
        }
        // A highlighted entrance plays no car effect; only the banner runs, and play() returns
        // before effectView is touched.
        if (carInfo.isHighlighted) {
            when (carInfo.bannerType) {
                CarBannerType.CP -> {
                    ViewVisibilityUtils.show(cpEnterBannerView)
                    cpEnterBannerView.alpha = 1f
                    (cpEnterBannerView.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.START or Gravity.TOP
                        topMargin = carInfo.level
                        cpEnterBannerView.layoutParams = this
                    }
                    cpEnterBannerView.translationX = startTranslationX
                    // Three chained steps: a 200 ms slide in, a 3000 ms animate() that changes no
                    // property and only serves as a delay, then a 200 ms slide out, about 3400 ms
                    // in all. Completion runs only from the last end action, which is skipped if
                    // stop() cancels the animator.
                    cpEnterBannerView.animate()
                        .translationX(0f)
                        .setDuration(200)
                        .withEndAction {
                            cpEnterBannerView.animate()
                                .setDuration(3000)
                                .withEndAction {
                                    cpEnterBannerView.animate()
                                        .translationX(-startTranslationX)
                                        .setDuration(200)
                                        .withEndAction {
                                            ViewVisibilityUtils.hide(cpEnterBannerView)
                                            carInfo.extraInfo?.onComplete()
                                            listener?.onComplete()
                                        }.start()
                                }.start()
                        }
                        .start()
                }

                CarBannerType.Normal -> {
                    ViewVisibilityUtils.show(enterBannerView)
                    enterBannerView.alpha = 1f
                    (enterBannerView.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.START or Gravity.TOP
                        topMargin = carInfo.level
                        enterBannerView.layoutParams = this
                    }
                    enterBannerView.translationX = startTranslationX
                    enterBannerView.animate()
                        .translationX(0f)
                        .setDuration(200)
                        .withEndAction {
                            enterBannerView.animate()
                                .setDuration(3000)
                                .withEndAction {
                                    enterBannerView.animate()
                                        .translationX(-startTranslationX)
                                        .setDuration(200)
                                        .withEndAction {
                                            ViewVisibilityUtils.hide(enterBannerView)
                                            carInfo.extraInfo?.onComplete()
                                            listener?.onComplete()
                                        }.start()
                                }.start()
                        }
                        .start()
                }

                else -> {
                    ViewVisibilityUtils.hide(cpEnterBannerView)
                    ViewVisibilityUtils.hide(enterBannerView)
                    carInfo.extraInfo?.onComplete()
                    listener?.onComplete()
                }
            }
            return
        }

        val path = carInfo.path
        // Default completion listener; it is replaced below for a customized view without duration
        // and again for CP or Normal banners, so the last assignment is the one passed to the
        // effect.
        var showBannerListener: PlayerListener = ChainedCallback(carInfo, listener)
        // Set to true when the customized user view has no own duration and stays until the effect ends
        val customizedUserViewEndWithEffect = AtomicReference<Boolean?>(false)

        carInfo.goodsConfig?.carCustomizedConfig?.let { config ->
            val enterTs = config.enterTs
            val duration = config.duration
            val startMarginRatio = config.startMarginRatio
            val bottomMarginRatio = config.bottomMarginRatio
            // Starts fully transparent and is only made visible by the fades in the posted block
            // below.
            carCustomizedUserView.alpha = 0f
            ViewVisibilityUtils.show(carCustomizedUserView)
            // Adding a view that already has a parent throws, so it is added only on the first
            // play that needs it.
            if (carCustomizedUserView.parent == null) {
                addView(carCustomizedUserView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            carCustomizedUserView.bind(config, carInfo.userEnterAttr)
            // With no duration, the customized view stays until the effect reports an end. It
            // fades out at once on completion, or after a 3000 ms delay on error, and only then
            // are the completion callbacks sent.
            if (duration == null) {
                showBannerListener = object : PlayerListener {
                    override fun onComplete() {
                        carCustomizedUserView.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setStartDelay(0)
                            .withEndAction {
                                ViewVisibilityUtils.hide(carCustomizedUserView)
                                carInfo.extraInfo?.onComplete()
                                listener?.onComplete()
                            }
                            .start()
                    }

                    override fun onError(code: Int) {
                        carCustomizedUserView.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setStartDelay(3000)
                            .withEndAction {
                                ViewVisibilityUtils.hide(carCustomizedUserView)
                                carInfo.extraInfo?.onComplete()
                                listener?.onComplete()
                            }
                            .start()
                    }
                }
            }
            // Posted so the view has been measured and height is known before it is positioned.
            carCustomizedUserView.post {
                val viewHeight = carCustomizedUserView.height
                val centerX = screenWidth / 2
                // Default anchor is centred horizontally and just above the bottom margin.
                // Example: screenHeight 2400, margin 200, height 100 gives centerY 2400 - 200 - 50
                // = 2150.
                val centerY = screenHeight - defaultCustomizedUserViewMarginBottom - viewHeight / 2
                // Ratios place the view's centre: startMarginRatio 0.3 on width 1080 gives x 324.
                val x = if (startMarginRatio != null) {
                    (startMarginRatio * screenWidth).toInt()
                } else {
                    centerX
                }

                val y = if (bottomMarginRatio != null) {
                    // Measured up from the screen bottom in units of the effect height: ratio 0.25
                    // with effectViewHeight 800 gives y 2400 - 200 = 2200.
                    screenHeight - (bottomMarginRatio * effectViewHeight).toInt()
                } else {
                    centerY
                }

                centerView(carCustomizedUserView, x, y)
                // With a duration, the view fades in over 500 ms after enterTs, stays for
                // duration, then fades out over 500 ms. Example: enterTs 1000, duration 2000 gives
                // full at 1500, fade start 3500, hidden 4000 ms.
                if (duration != null) {
                    carCustomizedUserView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setStartDelay(enterTs)
                        .withEndAction {
                            ViewVisibilityUtils.show(carCustomizedUserView)
                            carCustomizedUserView.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setStartDelay(duration)
                                .withEndAction {
                                    ViewVisibilityUtils.hide(carCustomizedUserView)
                                }
                                .start()
                        }
                        .start()
                } else {
                    // Set inside the posted block, so the banner listeners read it when the effect
                    // ends, not when they are built.
                    customizedUserViewEndWithEffect.set(true)
                    carCustomizedUserView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setStartDelay(enterTs)
                        .start()
                }
            }
        }

        when (carInfo.bannerType) {
            CarBannerType.CP -> {
                // New sets on every play; the fields are overwritten with them once the posted
                // block runs.
                val enterAnimatorSet = AnimatorSet()
                val leaveAnimatorSet = AnimatorSet()
                (cpEnterBannerView.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.START or Gravity.TOP
                    topMargin = carInfo.level
                    cpEnterBannerView.layoutParams = this
                }
                cpEnterBannerView.visibility = View.VISIBLE
                // Visible but transparent until the enter set fades it in, so it cannot flash at
                // its resting position before layout.
                cpEnterBannerView.alpha = 0f

                // Animators are built after layout; translation and alpha run together over 200 ms
                // for both entering and leaving.
                cpEnterBannerView.post {
                    val enterAnimator = ObjectAnimator.ofFloat(
                        cpEnterBannerView,
                        "translationX",
                        startTranslationX,
                        0f
                    ).setDuration(200)
                    val enterAlphaAnimator =
                        ObjectAnimator.ofFloat(cpEnterBannerView, "alpha", 0f, 1f).setDuration(200)
                    val leaveAnimator = ObjectAnimator.ofFloat(
                        cpEnterBannerView,
                        "translationX",
                        0f,
                        -startTranslationX
                    ).setDuration(200)
                    val leaveAlphaAnimator =
                        ObjectAnimator.ofFloat(cpEnterBannerView, "alpha", 1f, 0f).setDuration(200)

                    this.enterAnimatorSet = enterAnimatorSet
                    this.leaveAnimatorSet = leaveAnimatorSet
                    enterAnimatorSet.playTogether(enterAnimator, enterAlphaAnimator)
                    leaveAnimatorSet.playTogether(leaveAnimator, leaveAlphaAnimator)
                    enterAnimatorSet.start()
                }

                // A customized view without its own duration is still faded out with the effect's
                // end.
                val animatorPlayer = AnimatorPlayer(leaveAnimatorSet, carInfo, listener)
                showBannerListener = object : PlayerListener {
                    override fun onComplete() {
                        // On success the customized view fades immediately; on error it waits 3000
                        // ms first, matching the duration-less listener above.
                        if (customizedUserViewEndWithEffect.get() == true) fadeOutCustomizedUserView(0)
                        animatorPlayer.onComplete()
                    }

                    override fun onError(code: Int) {
                        if (customizedUserViewEndWithEffect.get() == true) fadeOutCustomizedUserView(3000)
                        animatorPlayer.onError(code)
                    }
                }
            }

            CarBannerType.Normal -> {
                // Without a positive enter time the banner only fades in place; the slide is
                // dropped and translationX is reset to 0.
                val showEnterText = carInfo.userEnterAttr.getEnterTime() > 0L
                val enterAnimatorSet = AnimatorSet()
                val leaveAnimatorSet = AnimatorSet()
                (enterBannerView.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.START or Gravity.TOP
                    topMargin = carInfo.level
                    enterBannerView.layoutParams = this
                }
                enterBannerView.visibility = View.VISIBLE
                enterBannerView.alpha = 0f

                showBannerListener = FadingPlayer(leaveAnimatorSet, customizedUserViewEndWithEffect, this, carInfo, listener)
                enterBannerView.post {
                    val enterAnimator =
                        ObjectAnimator.ofFloat(enterBannerView, "translationX", startTranslationX, 0f).setDuration(200)
                    val enterAlphaAnimator =
                        ObjectAnimator.ofFloat(enterBannerView, "alpha", 0f, 1f).setDuration(200)
                    val leaveAnimator = ObjectAnimator.ofFloat(
                        enterBannerView,
                        "translationX",
                        0f,
                        -startTranslationX
                    ).setDuration(200)
                    val leaveAlphaAnimator =
                        ObjectAnimator.ofFloat(enterBannerView, "alpha", 1f, 0f).setDuration(200)

                    this.enterAnimatorSet = enterAnimatorSet
                    this.leaveAnimatorSet = leaveAnimatorSet
                    if (showEnterText) {
                        enterAnimatorSet.playTogether(enterAnimator, enterAlphaAnimator)
                        leaveAnimatorSet.playTogether(leaveAnimator, leaveAlphaAnimator)
                    } else {
                        // Clears any translation left from an earlier slide, since only alpha
                        // animates now.
                        enterBannerView.translationX = 0f
                        enterAnimatorSet.playTogether(enterAlphaAnimator)
                        leaveAnimatorSet.playTogether(leaveAlphaAnimator)
                    }
                    enterAnimatorSet.start()
                }
            }

            else -> {
                // No banner type: both banners stay hidden while the effect still plays.
                ViewVisibilityUtils.hide(cpEnterBannerView)
                ViewVisibilityUtils.hide(enterBannerView)
            }
        }

        // Called before each playEffect so the effect view is ready for the new config.
        effectView.bindView()
        // Each supported type receives the same path, hidden flag and listener; the completion
        // callbacks depend on that listener.
        when (carInfo.animType) {
            EffectAnimType.SVGA -> {
                effectView.playEffect(SvgaEffectConfig(
                    url = path,
                    pathType = PathType.FILE,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    isDynamicHidden = carInfo.isHidden,
                    listener = showBannerListener
                ))
            }

            EffectAnimType.MP4 -> {
                effectView.playEffect(Mp4EffectParams(
                    url = path,
                    isDynamicHidden = carInfo.isHidden,
                    height = -2,
                    isDynamicResource = carInfo.goodsConfig?.createFetchResource(),
                    listener = showBannerListener
                ))
            }

            EffectAnimType.TC -> {
                effectView.playEffect(TcEffectParams(
                    url = path,
                    label = carInfo.label,
                    isDynamicHidden = carInfo.isHidden,
                    height = -2,
                    isDynamicResource = carInfo.goodsConfig?.createTCFetchResource(),
                    listener = showBannerListener
                ))
            }

            else -> {
                carInfo.extraInfo?.onComplete()
                listener?.onComplete()
            }
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Hiding uses GONE, so the view also gives up its layout space.
     */
    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Cancelling a ViewPropertyAnimator skips its withEndAction, so chained steps and completion
     * callbacks queued there do not run after stop().
     */
    override fun stop() {
        ViewVisibilityUtils.hide(enterBannerView)
        cpEnterBannerView.visibility = View.GONE
        effectView.stop()
        enterBannerView.animate().cancel()
        cpEnterBannerView.animate().cancel()
        ViewVisibilityUtils.hide(carCustomizedUserView)
        carCustomizedUserView.animate().cancel()
        enterAnimatorSet?.cancel()
        leaveAnimatorSet?.cancel()
    }

    /**
     * Fades over 500 ms after delay milliseconds, then hides; sends no completion callbacks
     * itself.
     */
    private fun fadeOutCustomizedUserView(delay: Long) {
        carCustomizedUserView.animate().alpha(0f).setDuration(500).setStartDelay(delay).withEndAction {
            ViewVisibilityUtils.hide(carCustomizedUserView)
        }.start()
    }

    /**
     * Moves the view so its centre sits at (x, y) with a zero-duration animation. Example: width
     * 400, height 100 at (324, 2200) puts the top-left at (124, 2150). It relies on the view
     * already having a measured size.
     */
    fun centerView(view: View, x: Int, y: Int) {
        val left = x - view.width / 2
        val top = y - view.height / 2
        view.animate()
            .x(left.toFloat())
            .y(top.toFloat())
            .setDuration(0)
            .setStartDelay(0)
            .start()
    }

    companion object

}
