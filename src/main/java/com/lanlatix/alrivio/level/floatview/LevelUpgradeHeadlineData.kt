package com.lanlatix.alrivio.level.floatview

import app.notify2.CongratulateUserLevelUpNotify
import floatview.FloatViewData

/**
 * A user's level-up shown as a banner over the app.
 */
class LevelUpgradeHeadlineData(
    override val windowMode: Int,
    val notify: CongratulateUserLevelUpNotify,
) : FloatViewData {
    override val type: String = "level_upgrade_headline"
    override val isScreenAware: Boolean = false
}
