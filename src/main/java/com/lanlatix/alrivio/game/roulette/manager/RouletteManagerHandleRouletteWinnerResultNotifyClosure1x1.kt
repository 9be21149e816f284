/*
 * Wraps one winner result notification as a function that passes that same data to whichever
 * listener it is invoked with.
 */
package com.lanlatix.alrivio.game.roulette.manager

import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import listener.RouletteWinnerListener

internal class RouletteManagerHandleRouletteWinnerResultNotifyClosure1x1(private val data: RouletteWinnerResultNotify) : Function1<RouletteWinnerListener, Unit> {
    override fun invoke(listener: RouletteWinnerListener) {
        listener.onRouletteWinnerResultNotify(data)
    }
}
