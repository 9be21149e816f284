/*
 * Fills the dialog's level and rewardInfo from its arguments bundle, and keeps both fields as they
 * are when there are no arguments.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.game.rocket.RewardInfo

/**
 * Binder implementation for [RocketUserRewardDialog]
 */
class RocketUserRewardDialog_IBinder : ArgumentBinder {
    @Suppress("UNCHECKED_CAST")
    override fun bind(target: Any) {
        val t = target as RocketUserRewardDialog
        val argument = t.arguments
        // inject public field 'level'
        t.level = if (argument == null) {
            t.level
        } else {
            // An int stored under the key wins. Otherwise a string like "4" is parsed to 4, then
            // the current level is used, then 0. A non-numeric string throws
            // NumberFormatException.
            argument.getInt("extra_reward_level", argument.getString("extra_reward_level")?.toInt() ?: t.level ?: 0)
        }
        // inject public field 'rewardInfo'
        t.rewardInfo = if (argument == null) {
            t.rewardInfo
        } else {
            // A missing value or one that is not an ArrayList gives null, which replaces any
            // preset list.
            argument.getSerializable("extra_reward_info") as? ArrayList<RewardInfo>
        }
    }
}
