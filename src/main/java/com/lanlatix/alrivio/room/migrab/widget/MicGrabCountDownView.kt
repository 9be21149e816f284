package com.lanlatix.alrivio.room.migrab.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The grab-mic button's label: shows [finishText] with the seconds left and calls the finish
 * callback once [totalTime] seconds have run. [alreadyTime] seconds of the round are already
 * spent; the count shown starts at [startTime] plus the time left.
 */
class MicGrabCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var ticker: Runnable? = null

    fun startCountDown(startTime: Long, finishText: String, totalTime: Long, alreadyTime: Long, onFinish: () -> Unit) {
        ticker?.let { removeCallbacks(it) }
        var left = totalTime
        val tick = object : Runnable {
            override fun run() {
                if (left <= 0) {
                    text = finishText
                    ticker = null
                    onFinish()
                    return
                }
                text = "$finishText ${if (alreadyTime > 0) left else startTime + left}"
                left--
                postDelayed(this, 1000)
            }
        }
        ticker = tick
        tick.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ticker?.let { removeCallbacks(it) }
        ticker = null
    }
}
