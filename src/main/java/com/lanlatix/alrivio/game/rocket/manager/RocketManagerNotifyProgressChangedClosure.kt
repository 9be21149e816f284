/*
 * Captures a level and a progress value and forwards them to onProgressChanged of whichever
 * listener it is invoked with.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import rocketlistener.RocketEventListener

internal class RocketManagerNotifyProgressChangedClosure(private val level: RocketLevel, private val progress: Int) : (RocketEventListener) -> Unit {
    override fun invoke(it: RocketEventListener) {
        it.onProgressChanged(level, progress)
    }
}
