/*
 * Copies the launch Bundle into the fragment's mode, betAmount and maxPlayerNum. bind must run
 * after the arguments are set and before those fields are read.
 */
package com.lanlatix.alrivio.ludo.mode

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.data.LudoGameMode

class LudoGamePlayerNumSelectFragment_IBinder : ArgumentBinder {
    /**
     * @param target 目标对象
     */
    override fun bind(target: Any) {
        if ((target as LudoGamePlayerNumSelectFragment).arguments == null) {
            target.mode = target.mode
        } else {
            target.mode = target.arguments?.getSerializable("extra_mode") as? LudoGameMode
        }
        // Bundle.getInt returns the default when the key is absent or holds a non-Int. That
        // default parses a String value, so "50" gives 50, and non-numeric text throws
        // NumberFormatException. Otherwise it keeps betAmount, or 0.
        target.betAmount =
            target.arguments?.getInt("extra_bet_amount", if (target.arguments?.getString("extra_bet_amount") != null) target.arguments?.getString("extra_bet_amount")!!.toInt() else target.betAmount?:0) ?: target.betAmount
        // Uses the same String-or-current fallback as betAmount.
        target.maxPlayerNum =
                target.arguments?.getInt("extra_max_player_num", if (target.arguments?.getString("extra_max_player_num") != null) target.arguments?.getString("extra_max_player_num")!!.toInt() else target.maxPlayerNum?:0) ?: target.maxPlayerNum
    }
}
