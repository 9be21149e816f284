/*
 * Maps three level paths to the level detail activity, LevelUpgradeDialogNew and the SVIP daily
 * reward dialog; getRoutes returns the map as built.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.level.LevelDetailActivity
import com.lanlatix.alrivio.level.LevelUpgradeDialogNew
import com.lanlatix.alrivio.level.SVIPDailyRewardDialog

class RouterInit_level : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/levelDetail" to LevelDetailActivity::class.java,
        "/levelUpgradeDialogNew" to LevelUpgradeDialogNew::class.java,
        "/level/sivp_daily_reward_dialog" to SVIPDailyRewardDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
