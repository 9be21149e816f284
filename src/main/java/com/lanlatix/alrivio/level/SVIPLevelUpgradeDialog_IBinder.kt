/*
 * Sets a SVIPLevelUpgradeDialog's upgradeData from the parcelable stored under its arguments key;
 * with no bundle the field keeps its value, and a missing entry gives null.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.level.data.SVIPLevelChangeNotify

class SVIPLevelUpgradeDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as SVIPLevelUpgradeDialog
        dialog.upgradeData = if (dialog.arguments == null) dialog.upgradeData else dialog.arguments?.getParcelable<SVIPLevelChangeNotify>("extra_upgrade_data")?.let { it as? SVIPLevelChangeNotify }
    }
}
