/*
 * Plays a two-stage gift flight inside a FrameLayout for the effect framework. play accepts only a
 * CommonGiftEffectEntity and waits for its image prefetch before starting. playSingleGift then
 * pops the gift in at the sender's view, dips it, and flies it to the window center at double
 * size. If that stage ends without a cancel, playMultiGift spawns one copy per recipient view and
 * flies them all in parallel from that point before shrinking them away. The animatorSet field
 * holds whichever stage is running, so stop cancels it, and listener.onComplete is called from the
 * cancel callbacks or from the end of the second stage.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.getViewCenterInWindow
import effect.EffectSource
import effectcallback.AnimationCallback
import imagelistener.PrefetchCallback

class CommonGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Set by playSingleGift and replaced by playMultiGift when the first stage ends, so stop
     * always cancels the stage that is currently running.
     */
    private var animatorSet:AnimatorSet?=null
    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this,params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A source of any other type is rejected with onError(100). Otherwise the image is prefetched
     * before the gift view is built, and a cancelled prefetch reports onError(201) without
     * starting anything.
     */
    override fun play(effect: EffectSource<out EffectViewUtil>?, listener: AnimationCallback?) {
        val effectEntity = effect as? CommonGiftEffectEntity
        if (effectEntity == null) {
            listener?.onError(100)
            return
        }
        getImageService().prefetchImageWithCallback(effectEntity.path, object : PrefetchCallback {
            override fun onSuccess(url: String) {
                playSingleGift(effectEntity,listener)
            }

            override fun onCancel() {
                listener?.onError(201)
            }
        })
    }

    override fun pause() {
    }

    /**
     * Cancelling triggers the running set's onAnimationCancel, which reports onComplete; in the
     * first stage the cancelled flag also keeps the second stage from starting.
     */
    override fun stop() {
        animatorSet?.cancel()
    }

    /**
     * 多个人
     */
    private fun playMultiGift(effect: CommonGiftEffectEntity,windowLocation:IntArray,offsetLocation:IntArray,listener: AnimationCallback?){

        // One gift copy is created for each view returned for toUidSet, and each copy gets its own
        // three-step animation.
        val endViews = effect.endViews(effect.toUidSet);
        val multiAnimator = mutableListOf<AnimatorSet>()

        endViews.forEach { endView ->
            val giftView = NetworkImageView(this@CommonGiftEffectView.context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageUrl(effect.path)
            }
            addView(giftView, LayoutParams(effect.giftImgSizePx, effect.giftImgSizePx))


            val endViewLocation = endView.getViewCenterInWindow()

            // offsetLocation is the first stage's end point, already in this view's coordinates,
            // so it is used without subtracting windowLocation.
            val startX = offsetLocation.get(0).toFloat()
            val startY =offsetLocation.get(1).toFloat()

            // Starting at 2.0 matches the first stage's final scale, so the handoff does not jump
            // in size.
            val startSX = 2.0F
            val startSY = 2.0F

            /**
             * item位置减去attachView的位置
             */
            val resEndX = endViewLocation[0] - windowLocation[0] - effect.giftImgSizePx / 2
            // Example: with a recipient center at (500, 900), a window origin at (0, 100) and a
            // 120 px image, the end point is (440, 740), the top-left corner that centers the
            // image on the recipient.
            val resEndY = endViewLocation[1] - windowLocation[1] - effect.giftImgSizePx / 2

            val midSX: Float = 0.7F
            val midSY: Float = 0.7F

            // Flies the copy to its recipient over 800 ms while shrinking it from 2.0 to 0.7.
            val set1: ObjectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                    giftView,
                    PropertyValuesHolder.ofFloat("x", startX, resEndX.toFloat()),
                    PropertyValuesHolder.ofFloat("y", startY, resEndY.toFloat()),
                    PropertyValuesHolder.ofFloat("scaleX", startSX, midSX),
                    PropertyValuesHolder.ofFloat("scaleY", startSY, midSY),
                ).apply {
                    duration = 800
                    interpolator = AccelerateDecelerateInterpolator()
                }

            // Rebounds the copy to full size in 240 ms.
            val set2: ObjectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                    giftView,
                    PropertyValuesHolder.ofFloat("scaleX", midSX, 1.0F),
                    PropertyValuesHolder.ofFloat("scaleY", midSY, 1.0F)
                ).apply {
                    duration = 240
                }

            // Shrinks the copy to nothing in 400 ms, so each copy runs 1440 ms in total.
            val set3: ObjectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                    giftView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F)
                ).apply {
                    duration = 400
                }

            // The three steps run one after another.
            val animatorSet = AnimatorSet().apply {
                play(set1).before(set2)
                play(set2).before(set3)
            }

            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    giftView.isVisible = true
                }

                // The copy is hidden at once and removed on a later message loop pass, outside the
                // animator callback.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    giftView.isVisible = false
                    post {
                        removeView(giftView)
                    }

                }
            })

            multiAnimator.add(animatorSet)
        }
        // Every per-recipient set is attached with with() to the first one, so all copies fly at
        // the same time.
        animatorSet = AnimatorSet().apply {
            var currentBuilder: AnimatorSet.Builder? = null
            for (i in multiAnimator.indices) {
                if (i == 0) {
                    currentBuilder = play(multiAnimator[i])
                } else {
                    currentBuilder?.with(multiAnimator[i])
                }
            }
        }
        animatorSet?.addListener(object:AnimatorListenerAdapter(){
            private var cancelled = false
            // Cancel and end both report completion; AnimatorSet sends onAnimationEnd after a
            // cancel, so end skips reporting once a cancel has reported it.
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                listener?.onComplete()
            }
            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) listener?.onComplete()
            }
        })
        animatorSet?.start()
    }

    /***
     * 单个礼物的赠送动画
     */
    private fun  playSingleGift(effect: CommonGiftEffectEntity,listener: AnimationCallback?){
        // Kept hidden until the set starts, so it does not show before being positioned at the
        // sender.
        val giftView = NetworkImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            isVisible = false
            setImageUrl(effect.path)
        }
        addView(giftView, LayoutParams(effect.giftImgSizePx, effect.giftImgSizePx))

        val startVIew = effect.startView(effect.fromUid)
        val windowLocation = effect.windowLocation()
        val startViewLocation = startVIew.getViewCenterInWindow()
        val centerLocation = effect.windowCenterLocation()

        // Example: with a sender center at (100, 300), a window origin at (0, 100) and a 120 px
        // image, the start is (40, 140).
        val startX = startViewLocation[0] - windowLocation[0] - effect.giftImgSizePx / 2
        val startY = startViewLocation[1] - windowLocation[1] - effect.giftImgSizePx / 2

        // Beginning at scale 0 makes the gift grow out of the sender's view.
        val startSX = 0.0F
        val startSY = 0.0F

        val resEndX = centerLocation[0] - windowLocation[0] - effect.giftImgSizePx / 2
        val resEndY = centerLocation[1] - windowLocation[1] - effect.giftImgSizePx / 2

        val midSX: Float = 0.7F
        val midSY: Float = 0.7F

        // Grows to full size in 400 ms, then set2 dips to 0.7 in 240 ms, then set3 flies to the
        // center over 800 ms while growing to 2.0.
        val set1: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("scaleX", startSX, 1.0F),
                PropertyValuesHolder.ofFloat("scaleY", startSY, 1.0F)
            ).apply {
                duration = 400
            }

        val set2: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, midSX),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, midSY)
            ).apply {
                duration = 240
            }

        // x and y are only animated in set3, so the view has to sit at the sender's position
        // during set1 and set2.
        giftView.x = (startX).toFloat()
        giftView.y = (startY).toFloat()
        val set3: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("x", startX.toFloat(), resEndX.toFloat()),
                PropertyValuesHolder.ofFloat("y", startY.toFloat(), resEndY.toFloat()),
                PropertyValuesHolder.ofFloat("scaleX", midSX, 2.0F),
                PropertyValuesHolder.ofFloat("scaleY", midSY, 2.0F),
            ).apply {
                duration = 800
                interpolator = AccelerateDecelerateInterpolator()
            }

        // The three steps run in sequence, for 1440 ms in total.
        animatorSet = AnimatorSet().apply {
            play(set1).before(set2)
            play(set2).before(set3)
        }
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                giftView.isVisible = true
            }

            // AnimatorSet also calls onAnimationEnd after a cancel, so the flag stops a cancelled
            // run from starting stage two. The view is removed in either case, and the end point
            // becomes stage two's start.
            override fun onAnimationEnd(animation: Animator) {
                post {
                    removeView(giftView)
                }
                if (!cancelled) playMultiGift(effect,windowLocation,intArrayOf(resEndX,resEndY),listener)
            }

            // Completion is reported here because stage two, which would otherwise report it, will
            // not run.
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                listener?.onComplete()
            }
        })
        animatorSet?.start()

    }

    companion object

}
