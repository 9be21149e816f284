/*
 * Captures a visibility value and applies it unchanged to each CoinsDecor through
 * setCoinsDecorVisibility.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.CoinsDecor

internal class BaseSeatViewSetCoinsDecorVisibilityClosure(private val visibility: Int) : Function1<CoinsDecor, Unit> {
    override fun invoke(listener: CoinsDecor) {
        listener.setCoinsDecorVisibility(visibility)
    }
}
