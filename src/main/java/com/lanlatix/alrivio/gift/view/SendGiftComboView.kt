/*
 * A combo button that lets the user repeat a gift send inside a countdown window. show makes it
 * visible and starts a ValueAnimator that sweeps a ring from the already used part of a 3 s window
 * up to 100, then hides the view. A tap calls onCombo once and restarts the full 3 s window. A
 * long press starts a ticker that calls onCombo every 180 ms; lifting the finger stops it and
 * restarts the countdown. hide and detach cancel the animator, ticker and vibration, and detach
 * also drops the listener.
 */
package com.lanlatix.alrivio.gift.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.removeUiCallbacks
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener as SendGiftComboListener
import com.lanlatix.alrivio.gift.export.R
import databinding.SendGiftComboBinding
import viewutil.ViewVisibilityUtils

class SendGiftComboView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    val binding = SendGiftComboBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Looked up only on first use; every later call goes through ?. so a null service is skipped.
     */
    private val vibratorLazy = lazy { AppUtil.getSystemService("vibrator") as Vibrator? }
    private val vibrator: Vibrator?
        get() = vibratorLazy.value
    private var animator: ValueAnimator? = null

    private var listener: SendGiftComboListener? = null
    /**
     * Reposts itself only while visible, so hiding the view ends the loop even if the callback was
     * not removed.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (visibility == VISIBLE) {
                listener?.onCombo()
                playClickAnimation()
                postOnUiThreadDelayed(this, 180)
            }
        }
    }

    init {
        ViewVisibilityUtils.gone(this)
        this.setOnClickListener(this)
        this.setOnLongClickListener(this)
        this.setOnTouchListener(this)
    }

    private fun setProgress(progress: Int) {
        // The ring starts at progress*3.6-90 degrees and shows 100-progress, e.g. progress 25
        // gives startDegree 0 and progress 75, so the ring drains as progress rises.
        binding.comboProgress.startDegree = ((progress / 100f) * 360 - 90).toInt()
        binding.comboProgress.progress = 100 - progress
    }

    fun cancelVibration() {
        try {
            vibrator?.cancel()
        } catch (ignore: Exception) {
        }
    }

    fun hide() {
        listener?.onComboHide()
        binding.comboContent.animate().cancel()
        binding.comboProgress.progress = 0
        resetCountdown()
        removeUiCallbacks(ticker)
        ViewVisibilityUtils.gone(this)
        cancelVibration()
    }

    fun show(comboCount: Int, duration: Long) {
        ViewVisibilityUtils.visible(this)
        binding.comboIcon.setImageResource(if (comboCount >= 100) R.drawable.gift_combo_btn_2 else R.drawable.gift_combo_btn)
        startCountdown(duration)
        updateComboText(comboCount)
    }

    fun updateComboText(comboCount: Int) {
        binding.comboCountText.text = "x$comboCount"
    }

    fun playPopAnimation() {
        if (visibility != VISIBLE) return
        ViewVisibilityUtils.visible(this)
        binding.comboContent.animate().cancel()
        binding.comboContent.scaleX = 0.9f
        binding.comboContent.scaleY = 0.9f
        binding.comboContent.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

    fun startCountdown(duration: Long) {
        // Starting progress: the part of the 3s combo window already used up
        val d = (3_000L - duration).toFloat() / 3_000L * 100
        // Cancelled first so only one animator drives the ring at a time.
        animator?.cancel()
        animator = ValueAnimator.ofInt(d.toInt(), 100)
        animator?.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            this.setProgress(progress)
            // cancel stops without a final update, so only an animation that runs to its end hides
            // the view.
            if (progress == 100) hide()
        }
        animator?.duration = duration
        animator?.start()
    }

    fun playClickAnimation() {
        if (visibility != VISIBLE) return
        binding.comboContent.animate().cancel()
        binding.comboContent.scaleX = 0.9f
        binding.comboContent.scaleY = 0.9f
        // One pulse of 90 ms up and 90 ms down, matching the ticker's 180 ms repeat.
        binding.comboContent.animate().scaleX(1f).scaleY(1f).setDuration(90).withEndAction {
            binding.comboContent.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90).start()
        }.start()
        vibrate()
    }

    fun resetCountdown() {
        animator?.cancel()
        this.setProgress(0)
    }

    fun vibrate() {
        // Vibration failures are swallowed so feedback can never break the combo flow.
        try {
            if (vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(50)
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onClick(v: View?) {
        // The running countdown is stopped before the send so it cannot hide the view mid-tap,
        // then the full 3 s window restarts.
        resetCountdown()
        listener?.onCombo()
        playPopAnimation()
        startCountdown(3_000L)
        vibrate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelVibration()
        animator?.cancel()
        // Without this the ticker could keep reposting after the view is gone.
        removeUiCallbacks(ticker)
        listener = null
    }

    /**
     * Returns true, so the long press is consumed. The ticker is removed first, so only one
     * loop runs.
     */
    override fun onLongClick(v: View?): Boolean {
        resetCountdown()
        removeUiCallbacks(ticker)
        // Fires the first tick at once; the ticker then reposts itself every 180 ms.
        runOnUiThread(ticker)
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        // Release, cancel or outside ends the long-press loop and restarts the full 3 s window.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL ||
            event.action == MotionEvent.ACTION_OUTSIDE) {
            startCountdown(3_000L)
            removeUiCallbacks(ticker)
        }
        // Returns false so the view's own touch handling still runs and click and long click are
        // still dispatched.
        return false
    }

    fun setOnSendGiftComboListener(listener: SendGiftComboListener?) {
        this.listener = listener
    }
}
