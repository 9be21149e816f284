/*
 * Implements IWealthLevelService by forwarding each call to the shared manager from
 * getWealthLevelManager, so every instance sees the same configs and flags; isEnabled maps to
 * isLevelUpShown and getLevelIconUrl to getLevelLabel.
 */
package com.lanlatix.alrivio.wealthlevel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.wealthlevel.IWealthLevelService
import app.profile.wealth.ProfileDecorateRepository
import app.profile.wealth.WealthLevelConfig

class WealthLevelServiceImpl: IWealthLevelService {

    override fun isLoaded(): Boolean {
        return getWealthLevelManager().isLoaded()
    }

    override fun isEnabled(): Boolean {
        return getWealthLevelManager().isLevelUpShown()
    }

    override fun getLevelIconUrl(level: Int): String {
        return getWealthLevelManager().getLevelLabel(level)
    }

    override fun getLevelInfo(level: Int): WealthLevelConfig? {
        return getWealthLevelManager().getWealthLevel(level)
    }

    override fun refresh(){
        getWealthLevelManager().refresh()
    }

    override fun getViewModel(owner: ViewModelStoreOwner): ProfileDecorateRepository {
        // Goes through ViewModelProvider, so an owner gets the same WealthLevelViewModel back on
        // repeated calls while its store lives.
        return ViewModelProvider(owner, WealthLevelViewModelFactory()).get(WealthLevelViewModel::class.java)
    }

    override val service: IWealthLevelService
        get() = this
}
