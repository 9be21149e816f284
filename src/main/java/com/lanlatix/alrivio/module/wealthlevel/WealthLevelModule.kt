package com.lanlatix.alrivio.module.wealthlevel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import app.profile.wealth.ProfileDecorateRepository
import app.profile.wealth.WealthLevelConfig

/**
 * 财富等级模块
 */
object WealthLevelModule : BaseDynamicModule<IWealthLevelService>(IWealthLevelService::class), IWealthLevelService {

    // This name identifies the dynamic feature module; changing it detaches the facade from
    // its delivered implementation.
    override val featureName: String
        get() = "wealthlevel"

    override fun createService(): IWealthLevelService {
        // Fallback used by service when the real service is absent, so every call below
        // returns a harmless default.
        return EmptyWealthLevelService()
    }

    override fun getViewModel(owner: ViewModelStoreOwner): ProfileDecorateRepository? {
        // Every member forwards to service, which yields either the loaded implementation or
        // the empty fallback.
        return service.getViewModel(owner)
    }

    override fun isEnabled(): Boolean {
        return service.isEnabled()
    }

    override fun isLoaded(): Boolean {
        return service.isLoaded()
    }

    override fun getLevelInfo(level: Int): WealthLevelConfig? {
        return service.getLevelInfo(level)
    }

    override fun getLevelIconUrl(level: Int): String {
        return service.getLevelIconUrl(level)
    }

    override fun refresh() {
        service.refresh()
    }
}
