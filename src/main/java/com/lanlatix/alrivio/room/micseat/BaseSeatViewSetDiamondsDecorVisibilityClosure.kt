/*
 * Captures a visibility value and passes it unchanged to setDiamondsDecorVisibility on each
 * DiamondsDecor it receives.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecor

internal class BaseSeatViewSetDiamondsDecorVisibilityClosure(private val visibility: Int) : Function1<DiamondsDecor, Unit> {
    override fun invoke(listener: DiamondsDecor) {
        listener.setDiamondsDecorVisibility(visibility)
    }
}
