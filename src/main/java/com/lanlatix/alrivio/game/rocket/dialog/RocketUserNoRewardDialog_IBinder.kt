/*
 * Copies the "extra_no_reward_level" argument into RocketUserNoRewardDialog.level, whether it was
 * stored as an Int or as a numeric String.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RocketUserNoRewardDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val rocketUserNoRewardDialog = target as RocketUserNoRewardDialog
        val arguments = rocketUserNoRewardDialog.arguments
        rocketUserNoRewardDialog.level = if (arguments != null) {
            // Bundle.getInt returns the default for a String value, so "3" is parsed here and
            // gives 3; with no entry, the default is the current level, or 0.
            val defaultLevel = arguments.getString("extra_no_reward_level")?.let { Integer.parseInt(it) }
                ?: (rocketUserNoRewardDialog.level ?: 0)
            arguments.getInt("extra_no_reward_level", defaultLevel)
        } else {
            // Without arguments, level keeps its current value.
            rocketUserNoRewardDialog.level
        }
    }
}
