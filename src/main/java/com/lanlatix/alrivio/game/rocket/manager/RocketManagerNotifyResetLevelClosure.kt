/*
 * Captures a level and hands it to onResetLevel of the listener it is invoked with.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import rocketlistener.RocketEventListener

internal class RocketManagerNotifyResetLevelClosure(private val level: RocketLevel) : (RocketEventListener) -> Unit {
    override fun invoke(it: RocketEventListener) {
        it.onResetLevel(level)
    }
}
