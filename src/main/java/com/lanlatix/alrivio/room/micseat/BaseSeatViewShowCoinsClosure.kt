/*
 * Captures a coin amount and shows it through showCoins on each CoinsDecor it receives.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.CoinsDecor

internal class BaseSeatViewShowCoinsClosure(private val coins: Long) : Function1<CoinsDecor, Unit> {
    override fun invoke(listener: CoinsDecor) {
        listener.showCoins(coins)
    }
}
