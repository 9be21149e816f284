/*
 * Returns a new ArrayList holding four RocketTab entries on each invocation.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import z9.RocketTab

internal object RocketPanelDialogRocketTabsListClosure2 : () -> ArrayList<RocketTab> {
    /**
     * The list order is fixed as LEVE4, LEVE3, LEVE2, LEVE1.
     */
    override fun invoke(): ArrayList<RocketTab> = arrayListOf(
        RocketTab(RocketLevel.LEVE4),
        RocketTab(RocketLevel.LEVE3),
        RocketTab(RocketLevel.LEVE2),
        RocketTab(RocketLevel.LEVE1)
    )
}
