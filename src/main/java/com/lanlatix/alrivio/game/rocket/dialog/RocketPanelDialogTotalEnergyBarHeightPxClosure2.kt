/*
 * Looks up game_rocket_panel_total_energy_bar_height through ResourceUtils.getDimension on each
 * call, returning the Float.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.game.R

internal object RocketPanelDialogTotalEnergyBarHeightPxClosure2 : () -> Float {
    override fun invoke(): Float = ResourceUtils.getDimension(R.dimen.game_rocket_panel_total_energy_bar_height)
}
