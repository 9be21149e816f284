/*
 * Callbacks for the room rocket: progress within a level, a level reset, an upgrade, a level
 * reached and a reward issued.
 */
package rocketlistener

import app.rocket.RocketLevelUpgradeData
import app.rocket.RocketReachLevelNotify
import app.rocket.RocketRewardIssueNotify
import com.lanlatix.alrivio.module.game.rocket.RocketLevel

/**
 * Receives the room rocket's changes from the rocket manager.
 */
interface RocketEventListener {
    fun onProgressChanged(level: RocketLevel, progress: Int)

    fun onResetLevel(level: RocketLevel)

    fun onRocketReward(notify: RocketRewardIssueNotify)

    fun onRocketUpgrade(data: RocketLevelUpgradeData)

    fun onRocketReachLevel(notify: RocketReachLevelNotify)
}
