/*
 * Fetches the system Vibrator service through AppUtil each time it is invoked.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import android.content.Context
import android.os.Vibrator
import com.lanlatix.frame.util.AppUtil

internal object LudoViewModelVibratorClosure2 : () -> Vibrator {
    override fun invoke(): Vibrator {
        return AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
