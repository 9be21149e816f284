package com.lanlatix.alrivio.level

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.notify2.SVipConfig
import app.notify2.VipConfig
import com.lanlatix.alrivio.level.manager.getLevelManager
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel2
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.module.level.ILevelService

/**
 * The level module's service over the shared level manager, which listens to the level-up pushes
 * from its first use on.
 */
class LevelServiceImpl : ILevelService {

    /**
     * The level area keeps level styles, not VIP configs, so there is none to give.
     */
    override fun getVipConfig(level: Int): VipConfig? = null

    /**
     * The level area keeps SVIP level configs, not the SVIP privileges' configs, so there is none
     * to give.
     */
    override fun getSvipConfig(level: Int): SVipConfig? = null

    override fun refreshLevel() {
        getLevelManager().pullVipConfigs()
        getLevelManager().pullSVipConfigs()
    }

    override fun refreshLevelTask() {
        getLevelManager().checkBirthdayDay()
    }

    override fun onShareRoom() {
        getLevelManager().onShareRoom()
    }

    override fun checkLevelUp() {
        getLevelManager()
    }

    override fun getLevelViewModel(owner: ViewModelStoreOwner): LevelViewModel2 {
        return ViewModelProvider(owner, LevelViewModelFactory()).get(LevelViewModel::class.java)
    }

    override fun showBreakInvisibleDialog(): Boolean {
        return getLevelManager().showBreakInvisibleDialog()
    }

    override val service: ILevelService
        get() = this
}
