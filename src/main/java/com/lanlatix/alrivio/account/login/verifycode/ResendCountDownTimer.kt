/*
 * Counts down 60 seconds in one-second steps, sending each remaining time and the final finish to
 * the verify-code screen.
 */
package com.lanlatix.alrivio.account.login.verifycode

import android.os.CountDownTimer

class ResendCountDownTimer constructor(
    private val activity: VerifyCodeActivity
): CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.updateResendCountdown(millisUntilFinished)
    }

    override fun onFinish() {
        activity.resetResendButton()
    }
}
