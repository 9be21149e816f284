/*
 * Combo button, hidden at first, that draws a circular countdown ring and hides itself, notifying
 * the listener, once the ring finishes. A tap notifies `onCombo`, pulses the button, vibrates and
 * restarts a full 3000 ms countdown. A long press instead starts `comboTicker`, which calls
 * `onCombo` every 180 ms with a bump and a vibration. When the finger lifts or the touch is
 * cancelled, `onTouch` stops the ticker and restarts the countdown. Detaching cancels the
 * countdown, ticker and vibration and drops the listener.
 */
package com.lanlatix.alrivio.module.gift.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R
import databinding.SendGiftComboBinding
import viewutil.hide
import viewutil.show

class SendGiftComboView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet),
    View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Inflated with attach set to true, so the layout's views become children of this view.
     */
    val binding = SendGiftComboBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Looked up only on first use. The nullable cast lets a missing service give null instead of
     * throwing.
     */
    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    private var listener: OnSendGiftComboListener? = null
    /**
     * Holds the running countdown. Each `startTimer` cancels the previous one, so only one drives
     * the ring.
     */
    private var animator: ValueAnimator? = null

    /**
     * Starts hidden and handles its own click, long-click and touch events.
     */
    init {
        hide()
        setOnClickListener(this)
        setOnLongClickListener(this)
        setOnTouchListener(this)
    }

    fun setOnSendGiftComboListener(listener: OnSendGiftComboListener?) {
        this.listener = listener
    }

    private fun cancelVibrator() {
        try {
            vibrator?.cancel()
        } catch (e: Exception) {
            // vibrator errors are ignored
        }
    }

    private fun vibrate() {
        try {
            // 震动
            if (vibrator?.hasVibrator() == true) {
                // A 50 ms pulse, tried only when the device reports a vibrator.
                vibrator?.vibrate(50)
            }
        } catch (e: Exception) {
            // vibrator errors are ignored
        }
    }

    /**
     * Maps elapsed percent to the ring: the start angle turns clockwise from -90° while the drawn
     * progress shrinks. For example, 0 gives -90° and 100, 25 gives 0° and 75, and 100 gives 270°
     * and 0.
     */
    private fun setProgress(progression: Int) {
        val angleStart = (progression / 100f * 360 - 90).toInt()
        binding.comboProgress.startDegree = angleStart
        binding.comboProgress.progress = 100 - progression
    }

    fun hideCombo() {
        // The listener is told first, then all animation, the ticker and vibration are stopped.
        listener?.onComboHide()
        binding.comboContent.animate().cancel()
        binding.comboProgress.progress = 0
        resetTimer()
        removeFromUiThread(comboTicker)
        hide()
        cancelVibrator()
    }

    fun showCombo(comboCount: Int, time: Long) {
        show()
        // Switches to the `gift_combo_btn_2` icon once the count reaches 100.
        binding.comboIcon.setImageResource(
            if (comboCount >= 100) R.drawable.gift_combo_btn_2
            else R.drawable.gift_combo_btn
        )
        startTimer(time)
        setComboCount(comboCount)
    }

    fun setComboCount(comboCount: Int) {
        binding.comboCountText.text = "x$comboCount"
    }

    /**
     * Does nothing unless visible. The button snaps to 90% scale, then grows back to full size
     * over 200 ms.
     */
    fun pulseButton() {
        if (visibility == View.VISIBLE) {
            show()
            binding.comboContent.animate().cancel()
            binding.comboContent.scaleX = 0.9f
            binding.comboContent.scaleY = 0.9f
            binding.comboContent.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }

    fun startTimer(time: Long) {
        animator?.cancel()
        // The start value is the share of a 3000 ms window already used. A time of 3000 starts at
        // 0, and 1500 starts at 50. The animation then runs to 100 over `time` ms, so the ring
        // drains at the same rate whatever the start.
        animator = ValueAnimator.ofInt(((3000L - time).toFloat() / 3000L * 100).toInt(), 100)
        animator?.addUpdateListener { valueAnimator ->
            val current = valueAnimator.animatedValue as Int
            setProgress(current)
            // Reaching 100 means the countdown ran out, so the button hides.
            if (current == 100) {
                hideCombo()
            }
        }
        animator?.duration = time
        animator?.start()
    }

    /**
     * Grows to full size over 90 ms, then shrinks back to 90% over 90 ms. This makes one 180 ms
     * cycle, the same as the ticker period.
     */
    fun playComboBump() {
        if (visibility == View.VISIBLE) {
            binding.comboContent.animate().cancel()
            binding.comboContent.scaleX = 0.9f
            binding.comboContent.scaleY = 0.9f
            binding.comboContent.animate().scaleX(1f).scaleY(1f).setDuration(90)
                .withEndAction {
                    binding.comboContent.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90)
                        .start()
                }.start()
            vibrate()
        }
    }

    /**
     * Stops the countdown without hiding and redraws the ring at its starting position.
     */
    fun resetTimer() {
        animator?.cancel()
        setProgress(0)
    }

    /**
     * Resets before notifying, then restarts a full 3000 ms countdown, so each tap extends the
     * combo window.
     */
    override fun onClick(v: View?) {
        resetTimer()
        listener?.onCombo()
        pulseButton()
        startTimer(3000)
        vibrate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelVibrator()
        animator?.cancel()
        removeFromUiThread(comboTicker)
        listener = null
    }

    override fun onLongClick(v: View?): Boolean {
        resetTimer()
        // Removing the ticker before running it keeps a single self-posting chain.
        removeFromUiThread(comboTicker)
        runOnUiThread(comboTicker)
        // Returning true consumes the long press, so no click runs on release.
        return true
    }

    /**
     * Release, outside touch or cancel restarts a full countdown and stops the ticker. Returning
     * false leaves click and long-click detection working.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP
            || event?.action == MotionEvent.ACTION_OUTSIDE
            || event?.action == MotionEvent.ACTION_CANCEL
        ) {
            startTimer(3000)
            removeFromUiThread(comboTicker)
        }
        return false
    }

    /**
     * Reposts itself every 180 ms while visible. It stops once the view is hidden, for example by
     * `hideCombo`, or when the ticker is removed.
     */
    private val comboTicker: Runnable = object : Runnable {
        override fun run() {
            if (visibility == View.VISIBLE) {
                listener?.onCombo()
                playComboBump()
                postOnUiThreadDelayed(this, 180)
            }
        }
    }

    companion object
}
