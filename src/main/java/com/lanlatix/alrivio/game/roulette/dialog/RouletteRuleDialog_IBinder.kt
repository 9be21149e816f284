/*
 * Fills a RouletteRuleDialog's rouletteConfig from its arguments under the key
 * extra_roulette_config.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.game.data.RouletteConfigInfo

class RouletteRuleDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val host = target as RouletteRuleDialog
        // Without arguments the directly set value is kept
        host.rouletteConfig =
            if (host.arguments == null) host.rouletteConfig else host.arguments?.getParcelable<RouletteConfigInfo>("extra_roulette_config").let {
                 if (it is RouletteConfigInfo)  it else null
            }
    }
}
