/*
 * Answers every wealth level call with fixed defaults that ignore their arguments: no view model,
 * not enabled, not loaded, no level config, a null service and an empty icon URL, and refresh does
 * nothing.
 */
package com.lanlatix.alrivio.module.wealthlevel

import androidx.lifecycle.ViewModelStoreOwner
import app.profile.wealth.ProfileDecorateRepository
import app.profile.wealth.WealthLevelConfig

internal class EmptyWealthLevelService : IWealthLevelService {

    override fun getViewModel(owner: ViewModelStoreOwner): ProfileDecorateRepository? {
        return null
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isLoaded(): Boolean {
        return false
    }

    override fun getLevelInfo(level: Int): WealthLevelConfig? {
        return null
    }

    override val service: IWealthLevelService?
        get() = null

    /**
     * An empty URL makes WealthLevelView hide itself for every level.
     */
    override fun getLevelIconUrl(level: Int): String {
        return ""
    }

    override fun refresh() {
    }
}
