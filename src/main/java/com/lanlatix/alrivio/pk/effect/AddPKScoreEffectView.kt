/*
 * Plays a short floating "+score" badge for a PK team as one effect in the frame's effect system.
 * play pops the badge in, and animateScoreIn then schedules a delayed listener call and fades the
 * badge downward before it reports completion to the AnimationCallback. A single text view is
 * reused across plays. pause and stop cancel both its animator and the runnable held in
 * pendingRunnable.
 */
package com.lanlatix.alrivio.pk.effect

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.removeUiCallbacks
import com.lanlatix.frame.util.runOnUiThreadDelayed
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.PKTeam

import effectcallback.AnimationCallback
import effect.EffectSource as EffectItem
import common.createLazy as lazyFactory
import pklistener.AddScoreListener
import pkscore.AddPKScoreItem

@SuppressLint("ViewConstructor")
class AddPKScoreEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attributeSet, defStyleAttr), EffectViewUtil {

    /**
     * Told which team scored, about 500 ms after the pop-in finishes.
     */
    var addScoreListener: AddScoreListener? = null
    private val scoreView by lazyFactory {
        AppCompatTextView(context)
    }

    init {
        addView(scoreView, LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(16f))
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        scoreView.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        scoreView.paint.isFakeBoldText = true
        val padding = ScreenUtil.dp2px(5f)
        scoreView.setPadding(padding, 0, padding, 0)
        scoreView.alpha = 0f
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * The last scheduled listener runnable, kept so pause and stop can remove it; only the newest
     * one is tracked.
     */
    private var pendingRunnable: Runnable? = null

    override fun play(effectItem: EffectItem<out EffectViewUtil>?, animatorCallback: AnimationCallback?) {
        // Any other effect type is reported as error 100, and nothing is shown.
        val addPKScoreItem = effectItem as? AddPKScoreItem ?: run {
            animatorCallback?.onError(100)
            return
        }
        scoreView.visibility = VISIBLE
        scoreView.text = "+${addPKScoreItem.score}"
        // Reset because the view is reused, and a previous play may have left it faded, shrunk or
        // shifted down.
        scoreView.alpha = 0f
        scoreView.scaleX = 0.8f
        scoreView.scaleY = 0.8f
        scoreView.translationY = 0f
        val layoutParams = scoreView.layoutParams as LayoutParams
        // Blue sits at the top end and Red at the top start; any other team keeps the gravity and
        // background left by the previous play.
        when (addPKScoreItem.team) {
            PKTeam.Blue -> {
                layoutParams.gravity = Gravity.END or Gravity.TOP
                scoreView.setBackgroundResource(R.drawable.pk_add_score_blue_bg)
            }
            PKTeam.Red -> {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                scoreView.setBackgroundResource(R.drawable.pk_add_score_red_bg)
            }
            else -> {}
        }
        scoreView.layoutParams = layoutParams
        // A 200 ms pop-in from 0.8 scale and full transparency to full size and opacity.
        scoreView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(200)
            .withEndAction {
                animateScoreIn(addPKScoreItem, animatorCallback)
            }
            .start()
    }

    private fun animateScoreIn(
        addPKScoreItem: AddPKScoreItem,
        animatorCallback: AnimationCallback?
    ) {
        // Counted from the end of the pop-in, the score notification fires at 500 ms, while the
        // fade starts at 200 ms and ends at 400 ms. So onComplete reaches the callback about 100
        // ms before the listener hears of the score.
        val runnable = Runnable {
            notifyScoreAdded(addPKScoreItem)
        }
        pendingRunnable = runnable
        runnable.runOnUiThreadDelayed(500)
        // Drops by 36 pixels, not dp, while fading out.
        scoreView.animate()
            .translationY(36f)
            .alpha(0f)
            .setDuration(200)
            .setStartDelay(200)
            .withEndAction {
                notifyComplete(animatorCallback)
            }
    }

    private fun notifyScoreAdded(addPKScoreItem: AddPKScoreItem) {
        addScoreListener?.onAddScore(addPKScoreItem.team)
    }

    private fun notifyComplete(animatorCallback: AnimationCallback?) {
        animatorCallback?.onComplete()
    }

    /**
     * Cancelling the animator skips its end actions, so onComplete is not sent, and the badge
     * stays visible where it stopped.
     */
    override fun pause() {
        scoreView.animate().cancel()
        pendingRunnable?.let {
            it.removeUiCallbacks()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Unlike pause, this also hides the badge.
     */
    override fun stop() {
        scoreView.visibility = GONE
        scoreView.animate().cancel()
        pendingRunnable?.let {
            it.removeUiCallbacks()
        }
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

}
