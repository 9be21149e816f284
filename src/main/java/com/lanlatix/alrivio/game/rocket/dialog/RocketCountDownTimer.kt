/*
 * Drives the rocket panel's countdown: it sends the remaining time to the dialog on each
 * one-second tick, and when time runs out it has the dialog reload its data.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.os.CountDownTimer
import com.lanlatix.frame.util.runOnUiThreadDelayed

class RocketCountDownTimer(
    millisInFuture: Long,
    private val dialog: RocketPanelDialog,
) : CountDownTimer(millisInFuture, 1 * 1000) {

    override fun onTick(millisUntilFinished: Long) {
        dialog.updateLeftTime(millisUntilFinished)
    }

    override fun onFinish() {
        // reloadData is posted through runOnUiThreadDelayed with a 2000 ms delay.
        runOnUiThreadDelayed({ reloadData(dialog) }, 2 * 1000)
    }

    companion object {
        private fun reloadData(dialog: RocketPanelDialog) {
            dialog.loadData()
        }
    }
}
