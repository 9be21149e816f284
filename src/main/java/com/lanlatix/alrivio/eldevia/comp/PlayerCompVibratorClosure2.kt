/*
 * Looks up the vibrator system service through AppUtil on each call.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.os.Vibrator
import com.lanlatix.frame.util.AppUtil

/**
 * Supplies the system vibrator service.
 */
internal object PlayerCompVibratorClosure2 : () -> Vibrator? {
    override fun invoke(): Vibrator? {
        // The nullable cast returns null rather than throwing when the lookup yields null.
        return AppUtil.getSystemService("vibrator") as Vibrator?
    }
}
