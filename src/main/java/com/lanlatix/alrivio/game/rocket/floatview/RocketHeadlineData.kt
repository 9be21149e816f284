package com.lanlatix.alrivio.game.rocket.floatview

import app.rocket.RocketReachLevelNotify
import floatview.FloatViewData

/**
 * The headline of a rocket that reached a level ([notifyData]), shown in [windowMode].
 */
data class RocketHeadlineData(
    override val windowMode: Int,
    val notifyData: RocketReachLevelNotify,
) : FloatViewData {
    override val type: String = "rocket_headline"
    override val isScreenAware: Boolean = true
}
