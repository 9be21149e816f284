/*
 * Returns the system Vibrator from AppUtil.getSystemService on each invoke; the cast throws for a
 * null or non-Vibrator result.
 */
package com.lanlatix.alrivio.room.car

import android.content.Context
import android.os.Vibrator
import com.lanlatix.frame.util.AppUtil

internal object RoomCarCompVibratorClosure2 : () -> Vibrator {
    override fun invoke() = AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
