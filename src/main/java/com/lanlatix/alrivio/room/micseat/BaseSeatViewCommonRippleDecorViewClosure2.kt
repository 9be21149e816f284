/*
 * Defers building a SpeakingRippleDecorView until invoked, then returns a new one from the held
 * context.
 */
package com.lanlatix.alrivio.room.micseat

import android.content.Context
import com.lanlatix.alrivio.room.micseat.decor.SpeakingRippleDecorView

internal class BaseSeatViewCommonRippleDecorViewClosure2(private val context: Context) : Function0<SpeakingRippleDecorView> {

    override fun invoke(): SpeakingRippleDecorView {
        return SpeakingRippleDecorView(context)
    }
}
