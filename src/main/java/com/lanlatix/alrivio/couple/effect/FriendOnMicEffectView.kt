/*
 * Shows a heart icon over each listed mic seat, using the couple or friend icon by couple type,
 * and animates every icon at the same time. startEffect positions one image view per uid and gives
 * each its own sequential AnimatorSet. If any seat view is missing it reports onComplete and
 * stops; otherwise it adds the views and joins the per-seat sets into animatorSet so they start
 * together. The listener removes the views and calls onComplete once, on end or on cancel. stop
 * cancels that set, which runs the same cleanup.
 */
package com.lanlatix.alrivio.couple.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.location
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.export.R
import p2.EffectEntity
import q2.AnimationCallback

class FriendOnMicEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Icon views of the current play, shown at animation start and removed on end, cancel or stop.
     */
    private val effectViews: MutableList<View> = mutableListOf()
    /**
     * Combined set of the latest play, kept so stop can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    override fun play(effect: EffectEntity<out EffectViewUtil>, callback: AnimationCallback?) {
        if (effect !is FriendMicEffectEntity) {
            callback?.onError(100)
        } else {
            startEffect(effect, callback)
        }
    }

    private fun startEffect(effect: FriendMicEffectEntity, callback: AnimationCallback?) {
         // Used as an expression, this when must cover every CoupleType, so a new type will not
         // compile until it gets a branch here.
         val iconId = when(effect.coupleType) {
            CoupleType.Couple -> R.drawable.couple_love_mic_heart_ic
            CoupleType.Friend -> R.drawable.couple_friend_mic_heart_ic
        }

        val size = effect.effectSize
        val halfSize = size / 2
        val superTopLocation = effect.containerLocation.invoke()
        val iconHeightHalf = ScreenUtil.dp2px(5f)

        val animatorSets = mutableListOf<AnimatorSet>()

        effect.uids.forEach { uid ->
            // A missing mic view is caught by the size check below
            val itemView = effect.micViewProvider.invoke(uid) ?: return@forEach
            val itemLocation = itemView.location()
            val x = itemLocation[0] - superTopLocation[0] - halfSize
            // Unlike the SVGA variant, this moves the icon down by iconHeightHalf; e.g. seat (300,
            // 500), container (0, 100), size 80 and dp2px giving 15 yields x = 260, y = 375.
            val y = itemLocation[1] - superTopLocation[1] - halfSize + iconHeightHalf
            val imageView = AppCompatImageView(context)
            imageView.apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(iconId)
                this.x = x.toFloat()
                this.y = y.toFloat()
            }

            effectViews.add(imageView)

            // The four steps run in turn: grow from 0 to 1.1 in 150 ms, settle to 1.0 in 150 ms,
            // hold for 2500 ms, then shrink to 0 in 150 ms, 2950 ms per icon.
            val scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.1f)
            val scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.1f)
            val animator1 = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleX1, scaleY1)
            animator1.duration = 150

            val scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f)
            val scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f)
            val animator2 = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleX2, scaleY2)
            animator2.duration = 150

            // Alpha stays at 1, so this step serves only as a 2500 ms hold between the pop and the
            // shrink.
            val alpha1 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f)
            val animator3 = ObjectAnimator.ofPropertyValuesHolder(imageView, alpha1)
            animator3.duration = 2500


            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
            val animator4 = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleX, scaleY)
            animator4.duration = 150

            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(animator1, animator2, animator3, animator4)
            animatorSets.add(animatorSet)
        }

        // When any uid lacked a seat view, no view is attached or animated and the callback gets
        // onComplete, not onError.
        if (effectViews.size < effect.uids.size) {
            effectViews.clear()
            callback?.onComplete()
            return
        }
        effectViews.forEach {
            val layoutParams = LayoutParams(size, size)
            addView(it, layoutParams)
        }

        animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null
        // The first per-seat set anchors the builder and each later one is joined with with(), so
        // all icons pop, hold and shrink together.
        for (i in animatorSets.indices) {
            if (i == 0) {
                builder = animatorSet!!.play(animatorSets[i])
            } else {
                builder?.with(animatorSets[i])
            }
        }

        var completed = false
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            // Cancel and end both clean up and may call onComplete, but the callback gets it only
            // once per play.
            override fun onAnimationCancel(animation: Animator) {
                removeEffectViews()
                // AnimatorSet.cancel() also dispatches onAnimationEnd, so this flag is what keeps
                // stop from delivering onComplete twice.
                if (!completed) {
                    completed = true
                    callback?.onComplete()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                removeEffectViews()
                if (!completed) {
                    completed = true
                    callback?.onComplete()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Every icon view is made visible as the combined set begins.
                effectViews.forEach {
                    it.visibility = View.VISIBLE
                }
            }
        })
        animatorSet?.start()
    }

    override fun pause() {
    }

    override fun stop() {
        // Cancelling first runs the listener's cleanup and onComplete; the following
        // removeEffectViews covers a view list left without a running set.
        animatorSet?.cancel()
        removeEffectViews()
    }

    private fun removeEffectViews() {
        effectViews.forEach {
            // Removal is posted while the list is cleared immediately, so a later play starts with
            // an empty list.
            post {
                removeView(it)
            }
        }
        effectViews.clear()
    }

    override fun addToParent(
        parent: ViewGroup,
        params: ViewGroup.LayoutParams
    ) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean = this.visibility == View.VISIBLE

    /**
     * Defers to the EffectViewUtil default.
     */
    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }
}
