/*
 * Plays a two-phase gift animation in a FrameLayout overlay once the gift icon has been
 * prefetched. The send phase pops an icon up at the sender avatar, shrinks it, then flies it to
 * the fly target while growing it to double size. Its end listener removes that icon and starts
 * the fly phase, which spawns one icon per receiver at that point and flies them all together to
 * their receivers before shrinking them away. Both phases measure from one parent location, and
 * the animatorSet field holds the phase started last so stop() can cancel it.
 */
package com.lanlatix.alrivio.gift.effect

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
import imagelistener.PrefetchCallback as ImageLoadCallback
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewHitTest
import effect.EffectSource as EffectRequest
import effectcallback.AnimationCallback

class CommonGiftEffectView : FrameLayout, EffectViewUtil {

    /**
     * Each phase replaces this set, so stop() cancels only the phase that is running now.
     */
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Runs the second phase; parentLoc and flyStartLoc come from the send phase, so the start
     * point is already in this view's coordinates and centred for giftSize.
     */
    private fun playFlyAnimation(
        giftEffectParams: GiftEffectParams,
        parentLoc: IntArray,
        flyStartLoc: IntArray,
        callback: AnimationCallback?
    ) {
        // Each receiver view returned by the provider gets its own icon and its own three-step
        // sequence.
        val receivers = giftEffectParams.receiverViewsProvider.invoke(giftEffectParams.receiverIds)
        val flyAnimators = ArrayList<AnimatorSet>(receivers.size)
        for (receiver in receivers) {
            val giftView = NetworkImageView(context)
            giftView.scaleType = ImageView.ScaleType.FIT_XY
            giftView.setImageUrl(giftEffectParams.giftIconUrl)

            addView(giftView, LayoutParams(giftEffectParams.giftSize, giftEffectParams.giftSize))
            val receiverLocation = ViewHitTest.getLocation(receiver)
            // Subtracting the parent location converts to this view's coordinates, and subtracting
            // half the size centres the icon: a receiver at (500, 900), a parent at (0, 200) and
            // giftSize 100 give an end of (450, 650).
            val flyEndX = receiverLocation[0] - parentLoc[0] - giftEffectParams.giftSize / 2
            val flyEndY = receiverLocation[1] - parentLoc[1] - giftEffectParams.giftSize / 2

            // 飞行动画
            val objectAnimFlyAndFlag = ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("x", flyStartLoc[0].toFloat(), flyEndX.toFloat()),
                PropertyValuesHolder.ofFloat("y", flyStartLoc[1].toFloat(), flyEndY.toFloat()),
                PropertyValuesHolder.ofFloat("scaleX", 2f, 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 2f, 0.7f)
            ).apply {
                // For each receiver: an 800 ms flight that scales from 2 down to 0.7, 240 ms back
                // to 1, then a 400 ms shrink to 0, 1440 ms in all.
                duration = 800
                interpolator = AccelerateDecelerateInterpolator()
            }

            // 放大动画
            val objectAnimToDot = ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f)
            ).apply {
                duration = 240
            }

            // 消失动画
            val objectAnimDisappear = ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            ).apply {
                duration = 400
            }

            val animatorSet = AnimatorSet()
            // The two before() calls chain the steps strictly in order: fly, then scale to 1, then
            // disappear.
            animatorSet.play(objectAnimFlyAndFlag).before(objectAnimToDot)
            animatorSet.play(objectAnimToDot).before(objectAnimDisappear)

            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The icon is hidden at once, and the removal is posted so the child list
                    // changes after this listener returns, not inside the animation callback.
                    giftView.visibility = View.GONE
                    post { removeView(giftView) }
                }

                override fun onAnimationStart(animator: Animator) {
                    super.onAnimationStart(animator)
                    giftView.visibility = View.VISIBLE
                }
            })
            flyAnimators.add(animatorSet)
        }
        // play() on the first set and with() on the rest start all receivers together; three
        // receivers build play(f0).with(f1).with(f2), and the outer set ends when the last of them
        // does.
        this.animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null
        for (i in flyAnimators.indices) {
            if (i == 0) {
                builder = animatorSet!!.play(flyAnimators[i])
            } else {
                builder?.with(flyAnimators[i])
            }
        }
        // callback
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {

            private var cancelled = false

            // Cancel and end both report completion; AnimatorSet sends onAnimationEnd after a
            // cancel, so end skips reporting once a cancel has reported it.
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                callback?.onComplete()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) callback?.onComplete()
            }
        })
        animatorSet!!.start()
    }

    private fun playSendAnimation(giftEffectParams: GiftEffectParams, callback: AnimationCallback?) {
        val giftView = NetworkImageView(context)
        giftView.scaleType = ImageView.ScaleType.FIT_XY
        // The icon stays hidden until the start listener shows it, so it is not seen at full scale
        // before the grow animator sets its scale to 0.
        giftView.visibility = View.GONE
        giftView.setImageUrl(giftEffectParams.giftIconUrl)

        addView(giftView, LayoutParams(giftEffectParams.giftSize, giftEffectParams.giftSize))

        // 开始动画
        val senderAvatar = giftEffectParams.senderViewProvider.invoke(giftEffectParams.senderId)
        // This location is captured once and passed on to the fly phase, so both phases measure
        // from the same origin.
        val parentLoc = giftEffectParams.parentLocationProvider.invoke()
        val senderAvatarLoc = ViewHitTest.getLocation(senderAvatar)
        val flyTarget = giftEffectParams.flyTargetProvider.invoke()
        // 起始位置
        val flyStartX = senderAvatarLoc[0] - parentLoc[0] - giftEffectParams.giftSize / 2
        // Example: an avatar at (100, 400), a parent at (0, 200) and giftSize 100 give a start of
        // (50, 150).
        val flyStartY = senderAvatarLoc[1] - parentLoc[1] - giftEffectParams.giftSize / 2
        // 结束位置
        val flyEndX = flyTarget[0] - parentLoc[0] - giftEffectParams.giftSize / 2
        val flyEndY = flyTarget[1] - parentLoc[1] - giftEffectParams.giftSize / 2

        // 扩大动画
        val objectAnimNormalToLarge = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            // Timing: 400 ms grow from 0 to 1, 240 ms shrink to 0.7, then an 800 ms flight growing
            // to 2, so the send phase lasts 1440 ms.
            duration = 400
        }

        // 缩小动画
        val objectAnimLargeToNormal = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f)
        ).apply {
            duration = 240
        }

        // 飞行动画
        giftView.x = flyStartX.toFloat()
        giftView.y = flyStartY.toFloat()
        val objectAnimFly = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("x", flyStartX.toFloat(), flyEndX.toFloat()),
            PropertyValuesHolder.ofFloat("y", flyStartY.toFloat(), flyEndY.toFloat()),
            PropertyValuesHolder.ofFloat("scaleX", 0.7F, 2f),
            PropertyValuesHolder.ofFloat("scaleY", 0.7F, 2F)
        ).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
        }

        animatorSet = AnimatorSet()
        animatorSet!!.play(objectAnimNormalToLarge).before(objectAnimLargeToNormal)
        animatorSet!!.play(objectAnimLargeToNormal).before(objectAnimFly)
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            // A cancelled send phase still reaches onAnimationEnd, which removes its gift view
            // but does not start the fly phase.
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                callback?.onComplete()
            }

            override fun onAnimationEnd(animation: Animator) {
                post { removeView(giftView) }
                // The fly phase starts at the exact point, and at scale 2, where this icon
                // stopped, so the handover is seamless once the old icon is removed.
                if (!cancelled) playFlyAnimation(giftEffectParams, parentLoc, intArrayOf(flyEndX, flyEndY), callback)
            }

            override fun onAnimationStart(animator: Animator) {
                giftView.visibility = View.VISIBLE
            }
        })
        animatorSet!!.start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Only a GiftEffectParams request is played, and only after the icon prefetch reports success;
     * a request of another type reports failure 100, and a cancelled prefetch reports 201.
     */
    override fun play(animation: EffectRequest<out EffectViewUtil>?, callback: AnimationCallback?) {
        val giftEffectParams = animation as? GiftEffectParams
        if (giftEffectParams != null) {
            getImageService().prefetchImageWithCallback(giftEffectParams.giftIconUrl, object : ImageLoadCallback {
                override fun onSuccess(url: String) {
                    playSendAnimation(giftEffectParams, callback)
                }

                override fun onCancel() {
                    callback?.onFailed(201)
                }
            })
        } else {
            callback?.onFailed(100)
        }
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visibility: Boolean) {
        // false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun stop() {
        // Cancelling during the send phase reports completion through its cancel listener and
        // never starts the fly phase; during the fly phase, it cancels the receiver sets as well.
        animatorSet?.cancel()
    }

    override fun pause() {

    }

}
