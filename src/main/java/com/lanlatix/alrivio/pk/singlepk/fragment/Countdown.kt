package com.lanlatix.alrivio.pk.singlepk.fragment

import android.os.CountDownTimer
import com.lanlatix.frame.util.postDelayed

/**
 * Counts the panel's PK time down each second; the last [BIG_COUNTDOWN_MILLIS] also show in large
 * figures, and at the end the panel loads the PK again to show its result.
 */
internal class Countdown(
    millisInFuture: Long,
    private val fragment: RoomSinglePKPanelFragment,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.updateLeftTime(millisUntilFinished)
        if (millisUntilFinished <= BIG_COUNTDOWN_MILLIS) {
            fragment.updateBigLeftTime(millisUntilFinished)
        }
    }

    override fun onFinish() {
        fragment.updateLeftTime(0)
        postDelayed(fragment.reLoadRunnable, RELOAD_DELAY_MILLIS)
    }

    companion object {
        const val BIG_COUNTDOWN_MILLIS = 10_000L
        const val RELOAD_DELAY_MILLIS = 1_000L
    }
}
