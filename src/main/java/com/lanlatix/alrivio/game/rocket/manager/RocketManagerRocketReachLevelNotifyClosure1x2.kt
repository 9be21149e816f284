/*
 * Captures a reach-level notice and forwards it to onRocketReachLevel of whichever listener this
 * callback is invoked with.
 */
package com.lanlatix.alrivio.game.rocket.manager

import rocketlistener.RocketEventListener
import app.rocket.RocketReachLevelNotify as RocketLaunchNotice

internal class RocketManagerRocketReachLevelNotifyClosure1x2(private val notify: RocketLaunchNotice) : (RocketEventListener) -> Unit {
    override fun invoke(it: RocketEventListener) {
        it.onRocketReachLevel(notify)
    }
}
