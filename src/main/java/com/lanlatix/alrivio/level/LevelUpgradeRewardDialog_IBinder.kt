/*
 * Fills the dialog's level and reward list from its arguments, and leaves both as they were when
 * there are no arguments.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.level.data.LevelRewardListItem

internal class LevelUpgradeRewardDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    target as LevelUpgradeRewardDialog

    // An int under the key wins; otherwise a string such as "5" gives 5, else the current type,
    // else 0.
    target.type = target.arguments?.getInt("level_reward_type", target.arguments?.getString("level_reward_type")?.toInt() ?: target.type ?: 0) ?: target.type

    target.levelRewardList = if (target.arguments == null) {
      target.levelRewardList
    } else {
      target.arguments?.getSerializable("level_reward") as? ArrayList<LevelRewardListItem>
    }
  }
}
