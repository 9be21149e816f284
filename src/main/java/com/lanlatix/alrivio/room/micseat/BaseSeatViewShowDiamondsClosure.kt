/*
 * Captures a diamond amount and forwards it to showDiamonds on each DiamondsDecor it is applied
 * to.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecor

internal class BaseSeatViewShowDiamondsClosure(private val diamonds: Long) : Function1<DiamondsDecor, Unit> {
    override fun invoke(listener: DiamondsDecor) {
        listener.showDiamonds(diamonds)
    }
}
