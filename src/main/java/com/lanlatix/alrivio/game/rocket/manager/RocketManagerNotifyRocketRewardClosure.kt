/*
 * Captures a reward notice and forwards it unchanged to onRocketReward of the listener it is
 * invoked with.
 */
package com.lanlatix.alrivio.game.rocket.manager

import rocketlistener.RocketEventListener
import app.rocket.RocketRewardIssueNotify as RocketNotify

internal class RocketManagerNotifyRocketRewardClosure(private val notify: RocketNotify) : (RocketEventListener) -> Unit {
    override fun invoke(it: RocketEventListener) {
        it.onRocketReward(notify)
    }
}
