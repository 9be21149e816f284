/*
 * Exposes the level feature as one singleton that implements ILevelService by handing every call
 * to the service kept by BaseDynamicModule, under the feature name "level". createService supplies
 * the placeholder whose answers are null, false or nothing, so callers must cope with missing
 * configs and view models.
 */
package com.lanlatix.alrivio.module.level

import app.notify2.SVipConfig
import androidx.lifecycle.ViewModelStoreOwner
import app.notify2.VipConfig
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel2
import com.lanlatix.frame.base2.BaseDynamicModule

/**
 * 等级模块
 */
object LevelModule : BaseDynamicModule<ILevelService>(ILevelService::class), ILevelService {

    /**
     * The dynamic feature name this module is tied to.
     */
    override val featureName: String
        get() = "level"

    /**
     * Until the module is loaded there are no configs and no view model, nobody is asked to leave
     * invisibility, and refreshes do nothing.
     */
    override fun createService(): ILevelService {
        return object : ILevelService {
            override fun getVipConfig(level: Int): VipConfig? = null

            override fun getSvipConfig(level: Int): SVipConfig? = null

            override fun refreshLevel() {}

            override fun refreshLevelTask() {}

            override fun onShareRoom() {}

            override fun checkLevelUp() {}

            override fun getLevelViewModel(owner: ViewModelStoreOwner): LevelViewModel2? = null

            /**
             * False lets the caller go on with its operation at once, as no question is shown.
             */
            override fun showBreakInvisibleDialog(): Boolean = false

            /**
             * The placeholder has no further service behind it.
             */
            override val service: ILevelService?
                get() = null
        }
    }

    /**
     * The level is passed on unchanged, so a null result means no config is known for it.
     */
    override fun getVipConfig(level: Int): VipConfig? {
        return service.getVipConfig(level)
    }

    override fun getSvipConfig(level: Int): SVipConfig? {
        return service.getSvipConfig(level)
    }

    override fun refreshLevel() {
        service.refreshLevel()
    }

    override fun refreshLevelTask() {
        service.refreshLevelTask()
    }

    override fun onShareRoom() {
        service.onShareRoom()
    }

    override fun checkLevelUp() {
        service.checkLevelUp()
    }

    override fun getLevelViewModel(owner: ViewModelStoreOwner): LevelViewModel2? {
        return service.getLevelViewModel(owner)
    }

    override fun showBreakInvisibleDialog(): Boolean {
        return service.showBreakInvisibleDialog()
    }
}
