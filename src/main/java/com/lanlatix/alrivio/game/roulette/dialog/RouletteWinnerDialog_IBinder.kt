/*
 * Fills a RouletteWinnerDialog's winnerNotify from its arguments under the key
 * extra_roulette_winner_notify.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify

class RouletteWinnerDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val host = target as RouletteWinnerDialog
        // Without arguments the directly set value is kept
        host.winnerNotify =
            if (host.arguments == null) host.winnerNotify else host.arguments?.getParcelable<RouletteWinnerResultNotify>("extra_roulette_winner_notify").let {
                 // The is check gives null when the key is missing or holds another type, so
                 // arguments without it clear any directly set value.
                 if (it is RouletteWinnerResultNotify)  it else null
            }
    }
}
