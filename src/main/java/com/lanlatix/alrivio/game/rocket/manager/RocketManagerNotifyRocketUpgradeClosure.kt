/*
 * Captures upgrade data and passes it to onRocketUpgrade of the listener it is invoked with.
 */
package com.lanlatix.alrivio.game.rocket.manager

import rocketlistener.RocketEventListener
import app.rocket.RocketLevelUpgradeData as RocketStatus

internal class RocketManagerNotifyRocketUpgradeClosure(private val data: RocketStatus) : (RocketEventListener) -> Unit {
    override fun invoke(it: RocketEventListener) {
        it.onRocketUpgrade(data)
    }
}
