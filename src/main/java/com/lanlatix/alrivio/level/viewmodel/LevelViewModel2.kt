package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify

/**
 * The level view model as other areas see it.
 */
interface LevelViewModel2 {

    /**
     * The latest level upgrade of any user, as the server pushes it.
     */
    val upgradeNotifyLiveData: LiveData<LevelUpgradeNotify?>
}
