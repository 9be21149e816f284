/*
 * Declares the wealth level calls that WealthLevelModule forwards and EmptyWealthLevelService
 * answers with defaults; as a ServiceProvider of itself, each implementation also exposes a
 * service of this type.
 */
package com.lanlatix.alrivio.module.wealthlevel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import app.profile.wealth.ProfileDecorateRepository
import app.profile.wealth.WealthLevelConfig

/**
 * 财富等级模块
 */
interface IWealthLevelService : ServiceProvider<IWealthLevelService> {

    fun getViewModel(owner: ViewModelStoreOwner): ProfileDecorateRepository?

    fun isEnabled(): Boolean

    fun isLoaded(): Boolean

    // 根据等级获取图标
    fun getLevelIconUrl(level: Int): String

    fun refresh()

    fun getLevelInfo(level: Int): WealthLevelConfig?
}
