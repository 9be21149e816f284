/*
 * Plays a vehicle entrance effect, which is an SVGA or MP4 file, through an embedded EffectView.
 * Over the effect it shows a sliding user entry banner, either the normal or the couple layout,
 * and an optional customized user bubble. play() accepts only an AnimationTask. Banner-only tasks
 * animate just the banner and then complete. Other tasks pick one AnimationCallback, and the
 * effect view reports step and completion to it. That callback drives the banner's exit and the
 * bubble's fade before it forwards completion to the task's callback and the caller's callback.
 * The banner animator sets are kept in fields so that stop() can cancel them along with every view
 * animation.
 */
package com.lanlatix.alrivio.effect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.data.CarBannerType
import com.lanlatix.alrivio.entereffect.export.R
import com.lanlatix.alrivio.view.CarCustomizedUserView
import com.lanlatix.alrivio.view.CoupleEnterBannerView
import com.lanlatix.alrivio.view.UserEnterBannerView
import effectcallback.AnimationCallback
import effectrequest.EffectRequest
import effecttask.AnimationTask
import common.LazyFactory
import mp4effect.EffectConfig
import svgaeffect.SvgaEffectData
import viewutil.gone
import viewutil.visible
import java.util.concurrent.atomic.AtomicReference

class CarEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), EffectViewUtil {

    private val effectView: EffectView by LazyFactory.create(CarEffectViewEffectViewClosure2(context))
    private val enterBannerView: UserEnterBannerView by LazyFactory.create(CarEffectViewEnterBannerViewClosure2(context))
    private val cpEnterBannerView: CoupleEnterBannerView by LazyFactory.create(CarEffectViewCpEnterBannerViewClosure2(context))

    private val screenWidth: Int by LazyFactory.create(CarEffectViewScreenWidthClosure2)
    private val screenHeight: Int by LazyFactory.create(CarEffectViewScreenHeightClosure2)
    /**
     * Serves as the effect view's height and as the base that bottomMarginRatio scales when the
     * bubble is positioned.
     */
    private val effectViewHeight: Int by LazyFactory.create(CarEffectViewEffectViewHeightClosure2)

    private val carCustomizedUserView: CarCustomizedUserView by LazyFactory.create(CarEffectViewCarCustomizedUserViewClosure2(context))
    private val defaultCustomizedUserViewMarginBottom: Int by LazyFactory.create(CarEffectViewDefaultCustomizedUserViewMarginBottomClosure2)

    /**
     * Both sets are assigned only inside a posted runnable in play(). Until that runnable runs,
     * stop() cancels whatever sets an earlier play left here, or nothing if they are still null.
     */
    private var enterAnimatorSet: AnimatorSet? = null
    private var leaveAnimatorSet: AnimatorSet? = null

    init {
        // The effect view fills the width and is pinned to the bottom at effectViewHeight. Views
        // added later draw on top in a FrameLayout, so the banners and the bubble appear above the
        // effect.
        addView(effectView, LayoutParams.MATCH_PARENT, effectViewHeight)
        val params = effectView.layoutParams as LayoutParams
        params.gravity = Gravity.BOTTOM
        effectView.layoutParams = params

        // Banners start fully transparent and stay hidden until a play animates their alpha.
        enterBannerView.alpha = 0f
        addView(enterBannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        cpEnterBannerView.alpha = 0f
        addView(cpEnterBannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun pause() {
        effectView.pause()
    }

    override fun play(request: EffectRequest<out EffectViewUtil>?, callback: AnimationCallback?) {
        val task: AnimationTask
        val effectType: CarBannerType
        // Any other request type is not played. It only gets onStep(100), and onComplete is never
        // called for it.
        if (request is AnimationTask) {
            task = request
            effectType = request.bannerType
        } else {
            callback?.onStep(100)
            return
        }

        // 初始化用户进场信息视图数据
        when (effectType) {
            CarBannerType.Normal -> {
                enterBannerView.bindUserEnterBanner(task.userInfo, ResourceUtils.getString(R.string.enter_effect_enter))
            }
            CarBannerType.CP -> {
                cpEnterBannerView.bindUserEnterAttr(task.userInfo)
            }
            else -> {
            }
        }

        // RTL 布局时横幅从另一侧滑入
        val boundaryX = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()

        // Banner-only tasks play no effect: the banner slides in over 200 ms, stays 3000 ms,
        // slides out over 200 ms, then both callbacks complete. Other banner types complete
        // both callbacks at once.
        if (task.bannerOnly) {
            when (effectType) {
                CarBannerType.CP -> {
                    cpEnterBannerView.visible()
                    cpEnterBannerView.alpha = 1f
                    val params = cpEnterBannerView.layoutParams as LayoutParams
                    params.gravity = Gravity.TOP or Gravity.START
                    params.topMargin = task.topMargin
                    cpEnterBannerView.layoutParams = params
                    cpEnterBannerView.translationX = boundaryX
                    cpEnterBannerView.animate().translationX(0f).setDuration(200)
                        .withEndAction {
                            // This animation changes no property, so it only holds the banner in
                            // place for 3000 ms before the exit slide.
                            cpEnterBannerView.animate().setDuration(3000).withEndAction {
                                cpEnterBannerView.animate().translationX(-boundaryX).setDuration(200)
                                    .withEndAction {
                                        cpEnterBannerView.gone()
                                        // The task's callback completes before the caller's
                                        // callback. Both run only if the final slide ends
                                        // normally, because stop() cancels these animators and a
                                        // cancelled end action never runs.
                                        task.callback?.onComplete()
                                        callback?.onComplete()
                                    }.start()
                            }.start()
                        }.start()
                }
                CarBannerType.Normal -> {
                    enterBannerView.visible()
                    enterBannerView.alpha = 1f
                    val params = enterBannerView.layoutParams as LayoutParams
                    params.gravity = Gravity.TOP or Gravity.START
                    params.topMargin = task.topMargin
                    enterBannerView.layoutParams = params
                    enterBannerView.translationX = boundaryX
                    enterBannerView.animate().translationX(0f).setDuration(200)
                        .withEndAction {
                            enterBannerView.animate().setDuration(3000).withEndAction {
                                enterBannerView.animate().translationX(-boundaryX).setDuration(200)
                                    .withEndAction {
                                        enterBannerView.gone()
                                        task.callback?.onComplete()
                                        callback?.onComplete()
                                    }.start()
                            }.start()
                        }.start()
                }
                else -> {
                    // With no banner type in banner-only mode, nothing is animated and both
                    // callbacks complete at once.
                    cpEnterBannerView.gone()
                    enterBannerView.gone()
                    task.callback?.onComplete()
                    callback?.onComplete()
                }
            }
            return
        }

        val effectPath = task.path
        // The callback starts as the chained one. The bubble config may replace it, and the CP and
        // Normal branches below replace it again. Whatever value it holds last is the one the
        // effect view receives.
        val chainedCallback = ChainedAnimationCallback(task, callback)
        var completeCallback: AnimationCallback = chainedCallback
        // Becomes true only inside the bubble's posted runnable, and only when no duration is
        // configured. The CP and Normal callbacks read it to decide whether the bubble should fade
        // when the effect ends. A step that arrives before that runnable runs still sees false.
        val customizedUserViewEndWithEffect = AtomicReference<Boolean?>(false)

        // 只有在 carCustomizedConfig 存在的时候才显示 carCustomizedUserView
        val carCustomizedConfig = task.extraConfig?.carCustomizedConfig
        carCustomizedConfig?.let { config ->
            val enterTs = config.enterTs
            val duration = config.duration
            val startMarginRatio = config.startMarginRatio
            val bottomMarginRatio = config.bottomMarginRatio
            carCustomizedUserView.alpha = 0f
            carCustomizedUserView.visible()
            // A view that already has a parent cannot be added again. Reusing this view across
            // plays therefore needs this check.
            if (carCustomizedUserView.parent == null) {
                addView(carCustomizedUserView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            carCustomizedUserView.applyCarCustomizedConfig(config, task.userInfo)

            // 如果没有指定时长，则 CarCustomizedUserView 跟随动画播放，否则按照指定时长播放
            if (duration == null) {
                // With no duration, the bubble's lifetime follows the effect. A step report starts
                // a 500 ms fade after a 3000 ms hold, and completion fades it at once. After the
                // fade, both outer callbacks complete. This callback survives only when the banner
                // type is neither CP nor Normal.
                completeCallback = object : AnimationCallback {
                    override fun onStep(progress: Int) {
                        carCustomizedUserView.animate().alpha(0f).setDuration(500).setStartDelay(3000).withEndAction {
                            carCustomizedUserView.gone()
                            task.callback?.onComplete()
                            callback?.onComplete()
                        }.start()
                    }

                    override fun onComplete() {
                        carCustomizedUserView.animate().alpha(0f).setDuration(500).setStartDelay(0).withEndAction {
                            carCustomizedUserView.gone()
                            task.callback?.onComplete()
                            callback?.onComplete()
                        }.start()
                    }
                }
            }

            /*
             * 自定义用户座驾专属气泡布局的定位逻辑：
             * 1. 指定 startMarginRatio 时，以它乘以屏幕宽度作为气泡的 X 轴中心点
             * 2. 未指定 startMarginRatio 时，以屏幕中点为气泡的 X 轴中心点
             * 3. 指定 bottomMarginRatio 时，以屏幕高度减去它乘以礼物动画高度作为气泡的 Y 轴中心点
             * 4. 未指定 bottomMarginRatio 时，以屏幕高度 - 默认底部边距 - 气泡自身一半高度作为气泡的 Y 轴中心点
             */
            carCustomizedUserView.post {
                // Runs after a post so that height reflects the measured bubble. Example with
                // screen 1080×2340 and effectViewHeight 1000: startMarginRatio 0.25 gives x = 270,
                // and bottomMarginRatio 0.3 gives y = 2340 - 300 = 2040. With no ratios, x = 540
                // and y = 2340 - defaultCustomizedUserViewMarginBottom - height/2.
                carCustomizedUserView.apply {
                    val height = height
                    val centerX = (screenWidth / 2)
                    val bottom = screenHeight - defaultCustomizedUserViewMarginBottom - height / 2
                    val finalX = startMarginRatio?.let { (screenWidth * it).toInt() } ?: centerX
                    val finalY = bottomMarginRatio?.let { screenHeight - (effectViewHeight * it).toInt() } ?: bottom
                    moveViewCenterTo(carCustomizedUserView, finalX, finalY)
                    if (duration != null) {
                        // With a fixed duration, the bubble fades in over 500 ms after waiting
                        // enterTs. It then waits duration before a 500 ms fade-out and hides
                        // itself, independent of the effect's callbacks.
                        animate().alpha(1f).setDuration(DURATION).setStartDelay(enterTs).withEndAction {
                            // 开始播放隐藏动画
                            visible()
                            animate().alpha(0f).setDuration(DURATION).setStartDelay(duration).withEndAction {
                                gone()
                            }.start()
                        }.start()
                    } else {
                        customizedUserViewEndWithEffect.set(true)
                        // Only the fade-in happens here. The fade-out is left to the effect-driven
                        // callbacks.
                        animate().alpha(1f).setDuration(DURATION).setStartDelay(enterTs).start()
                    }
                }
            }
        }


        when (effectType) {
            CarBannerType.CP -> {
                // Both sets are created empty here. Their animators are added inside the post, so
                // the leave set handed to SequentialAnimationCallback is filled once that runnable
                // runs.
                val cpEnterAnimatorSet = AnimatorSet()
                val cpLeaveAnimatorSet = AnimatorSet()
                val params = cpEnterBannerView.layoutParams as LayoutParams
                params.gravity = Gravity.TOP or Gravity.START
                params.topMargin = task.topMargin
                cpEnterBannerView.layoutParams = params
                cpEnterBannerView.visibility = VISIBLE
                cpEnterBannerView.alpha = 0f
                cpEnterBannerView.post {
                    // Entry moves from boundaryX to 0 and exit from 0 to -boundaryX, each over 200
                    // ms with a matching alpha change. The banner therefore enters from one edge
                    // and leaves past the other.
                    val cpEnterTranslateX =
                        ObjectAnimator.ofFloat(cpEnterBannerView, "translationX", boundaryX, 0f).setDuration(200)
                    val cpEnterAlpha = ObjectAnimator.ofFloat(cpEnterBannerView, "alpha", 0f, 1f).setDuration(200)
                    val cpLeaveTranslateX =
                        ObjectAnimator.ofFloat(cpEnterBannerView, "translationX", 0f, -boundaryX).setDuration(200)
                    val cpLeaveAlpha = ObjectAnimator.ofFloat(cpEnterBannerView, "alpha", 1f, 0f).setDuration(200)
                    enterAnimatorSet = cpEnterAnimatorSet
                    leaveAnimatorSet = cpLeaveAnimatorSet
                    cpEnterAnimatorSet.playTogether(cpEnterTranslateX, cpEnterAlpha)
                    cpLeaveAnimatorSet.playTogether(cpLeaveTranslateX, cpLeaveAlpha)
                    cpEnterAnimatorSet.start()
                }
                val sequentialCallback = SequentialAnimationCallback(cpLeaveAnimatorSet, task, callback)
                completeCallback = object : AnimationCallback {
                    override fun onStep(progress: Int) {
                        // The bubble fades only when it was set to end with the effect. It waits
                        // 3000 ms on a step report and no time on completion, matching the delays
                        // used for the bubble-only callback above.
                        if (customizedUserViewEndWithEffect.get() == true) fadeOutCustomizedUserView(3000)
                        sequentialCallback.onStep(progress)
                    }

                    override fun onComplete() {
                        if (customizedUserViewEndWithEffect.get() == true) fadeOutCustomizedUserView(0)
                        sequentialCallback.onComplete()
                    }
                }
            }

            CarBannerType.Normal -> {
                // The banner slides only for a positive enterBannerId. For example, an id of 0
                // gives a fade-only entry and exit.
                val showTranslation = task.userInfo.enterBannerId > 0L
                val normalEnterAnimatorSet = AnimatorSet()
                val normalLeaveAnimatorSet = AnimatorSet()
                val params = enterBannerView.layoutParams as LayoutParams
                params.gravity = Gravity.TOP or Gravity.START
                params.topMargin = task.topMargin
                enterBannerView.layoutParams = params
                enterBannerView.visibility = VISIBLE
                enterBannerView.alpha = 0f
                // Receives the leave set, the shared flag and this view. It replaces any callback
                // chosen earlier.
                completeCallback = FadingAnimationCallback(
                    normalLeaveAnimatorSet,
                    customizedUserViewEndWithEffect,
                    this,
                    task,
                    callback
                )
                enterBannerView.post {
                    val enterTranslateX =
                        ObjectAnimator.ofFloat(enterBannerView, "translationX", boundaryX, 0f).setDuration(200)
                    val enterAlpha = ObjectAnimator.ofFloat(enterBannerView, "alpha", 0f, 1f).setDuration(200)
                    val leaveTranslateX =
                        ObjectAnimator.ofFloat(enterBannerView, "translationX", 0f, -boundaryX).setDuration(200)
                    val leaveAlpha = ObjectAnimator.ofFloat(enterBannerView, "alpha", 1f, 0f).setDuration(200)
                    enterAnimatorSet = normalEnterAnimatorSet
                    leaveAnimatorSet = normalLeaveAnimatorSet
                    if (showTranslation) {
                        normalEnterAnimatorSet.playTogether(enterTranslateX, enterAlpha)
                        normalLeaveAnimatorSet.playTogether(leaveTranslateX, leaveAlpha)
                    } else {
                        // 不滑动时只做渐显和渐隐
                        enterBannerView.translationX = 0f
                        normalEnterAnimatorSet.playTogether(enterAlpha)
                        normalLeaveAnimatorSet.playTogether(leaveAlpha)
                    }
                    normalEnterAnimatorSet.start()
                }
            }

            else -> {
                // 不显示用户进场信息横幅时，隐藏两个视图
                cpEnterBannerView.gone()
                enterBannerView.gone()
            }
        }

        effectView.play()

        // The file extension alone selects the player. A path ending in neither .svga nor .mp4
        // starts no effect here, so completeCallback is never handed to the effect view.
        if (effectPath.endsWith(".svga")) {
            effectView.playEffect(
                SvgaEffectData(
                    effectPath = effectPath,
                    pathType = PathType.FILE,
                    dynamicEntity = task.extraConfig?.createSVGADynamicEntity(),
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    mute = task.mute,
                    callback = completeCallback,
                )
            )
        } else if (effectPath.endsWith(".mp4")) {
            effectView.playEffect(
                EffectConfig(
                    effectPath = effectPath,
                    layoutWidth = if (task.extraConfig?.hasEffectExtraConfigs() == true) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    },
                    mute = task.mute,
                    fetchResource = task.extraConfig?.createFetchResource(),
                    animationCallback = completeCallback,
                )
            )
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Views are hidden and their animators cancelled. Pending end actions therefore never fire,
     * and neither do the completion callbacks they would have made. The stored sets are cancelled
     * last.
     */
    override fun stop() {
        enterBannerView.gone()
        cpEnterBannerView.visibility = GONE
        effectView.stop()
        enterBannerView.animate().cancel()
        cpEnterBannerView.animate().cancel()
        carCustomizedUserView.gone()
        carCustomizedUserView.animate().cancel()
        enterAnimatorSet?.cancel()
        leaveAnimatorSet?.cancel()
    }

    /**
     * Fades the bubble over DURATION after delay ms, then hides it.
     */
    private fun fadeOutCustomizedUserView(delay: Long) {
        carCustomizedUserView.animate().alpha(0f).setDuration(DURATION).setStartDelay(delay).withEndAction {
            carCustomizedUserView.gone()
        }.start()
    }

    /**
     * Places the view so its center lands on (x, y). For example, x 540 with width 200 gives left
     * 440. The zero-duration animation applies the position immediately without touching layout
     * params.
     */
    fun moveViewCenterTo(view: View, x: Int, y: Int) {
        val left = x - view.width / 2
        val top = y - view.height / 2
        view.animate().x(left.toFloat()).y(top.toFloat()).setDuration(0).setStartDelay(0).start()
    }

    companion object {
        /**
         * Length in milliseconds of every bubble fade-in and fade-out.
         */
        private const val DURATION = 500L
    }

}
