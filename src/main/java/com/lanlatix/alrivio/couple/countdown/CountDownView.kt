/*
 * Shows a live countdown of days, hours, minutes and seconds to an epoch time. It does this by
 * re-posting one Runnable on this view's message queue every second. setCountDown builds and
 * starts that Runnable, and window attach and detach resume and pause it. When time is up, the
 * Runnable clears itself and calls callback once.
 */
package com.lanlatix.alrivio.couple.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import java.util.TimeZone
import countdown.CountDownCallback
import binding.CountDownBinding

class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding = CountDownBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Current tick task. It is kept after detach so that attach can resume it, and set to null
     * once the countdown ends.
     */
    private var tickRunnable: Runnable? = null
    var callback: CountDownCallback? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the task before posting it keeps a reattach from starting a second, parallel
        // tick chain.
        tickRunnable?.let {
            removeCallbacks(it)
            post(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    fun stopCountDown() {
        removeCallbacks(tickRunnable)
    }
    
    fun setCountDown(endTimeMillis: Long) {
        tickRunnable?.let { removeCallbacks(it) }
        // Ticks once a second, showing the days, hours, minutes and seconds left until endTimeMillis
        tickRunnable = object  : Runnable{
            override fun run() {
                // Ends the chain if a tick was still queued after the view was detached.
                if (!isAttachedToWindow) {
                    return
                }
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // Both values are epoch milliseconds, so the UTC zone does not change the
                // difference. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second,
                // shown as 01 01 01 01.
                val millis = endTimeMillis - cal.timeInMillis
                var seconds = millis / 1000
                val day = seconds / (24 * 3600)
                seconds -= day * (24 * 3600)
                val hour = seconds / 3600
                seconds -= hour * 3600
                val minus = seconds / 60
                seconds -= minus * 60
                if (millis <= 0) {
                    stopCountDown()
                    // Cleared so that onAttachedToWindow cannot restart a countdown that has
                    // ended.
                    tickRunnable = null
                    callback?.onCountDown()
                    return
                }
                binding.dayText.text = if (day < 10) "0$day" else day.toString()
                binding.hourText.text = if (hour < 10) "0$hour" else hour.toString()
                binding.minuteText.text = if (minus < 10) "0$minus" else minus.toString()
                binding.secondText.text = if (seconds < 10) "0$seconds" else seconds.toString()
                postDelayed(this, 1000)
            }
        }
        post(tickRunnable)
    }
}
