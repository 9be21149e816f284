/*
 * Holds wealth level configs keyed by level, plus a flag for whether the billionaire rank is
 * shown; refresh fills both by launching getWealthConfigs. That method parses each remote entry's
 * JSON into remoteConfigs, then sets the flag from a global-config region list and the current
 * user's region. Lookups read whichever map activeConfigs picks, so they give null or empty until
 * data is there.
 */
package com.lanlatix.alrivio.wealthlevel

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getApprovingVersionManager
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import kotlinx.coroutines.launch
import app.settings.Result2 as Result
import app.log2.Logger2 as Logger
import ext.isSuccess
import app.profile.wealth.WealthLevelConfig
import app.profile.wealth.WealthLevelRepository
import wealth.api.WealthApi

class WealthLevelManager : BaseFrame<WealthLevelRepository>(), WealthLevelRepository {
    private val levelService by lazy { App.instance.networkService.createService(WealthApi::class.java) }

    private val remoteConfigs = hashMapOf<Int, WealthLevelConfig>()
    private val localConfigs = hashMapOf<Int, WealthLevelConfig>()

    /**
     * Stays false until a refresh finds the region list; if that config is absent, the previous
     * value is kept.
     */
    private var billionaireRankVisible = false

    // Remote configs take precedence once they have been loaded.
    private val activeConfigs: HashMap<Int, WealthLevelConfig>
        get() = if (remoteConfigs.isNotEmpty()) remoteConfigs else localConfigs

    private val isApprovingVersion: Boolean get() = getApprovingVersionManager().isConfigReady()

    override fun getWealthLevel(level: Int): WealthLevelConfig? {
        return activeConfigs[level]
    }

    private suspend fun getWealthConfigs() {
        val result = levelService.getWealthConfig()
        Logger.logResult("tag_wealth_level", "getWealthConfigs", result)
        if (result.isSuccess()) {
            val config = (result as Result.Success).data.data
            // Entries are only added or overwritten, so a level missing from a later response
            // keeps its earlier config.
            config?.commonLevelConfigMap?.forEach { entry ->
                remoteConfigs[entry.key] = getGson().fromJson(entry.value.configJson, WealthLevelConfig::class.java)
            }
        }

        val regionLisStr = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_SUPPORT_BILLIONAIRE_RANK)?.firstOrNull()
        if (regionLisStr != null) {
            val regionList = froJsonErrorNull<List<String>>(regionLisStr)
            // A list containing the user's region sets true; a null user, unparsable JSON or a
            // region not in the list sets false.
            billionaireRankVisible = regionList?.contains(ProfileModule.getCurrentUserInfo()?.region) == true
        }
    }

    override fun isLevelUpShown(): Boolean {
        return billionaireRankVisible
    }

    override fun isLoaded(): Boolean {
        // True only when the rank is visible and the approving-version config reports ready.
        return isLevelUpShown() && isApprovingVersion
    }

    override fun getLevelLabel(level: Int): String {
        if(!isLevelUpShown()){
            return ""
        }

        // A hidden rank, a level of zero or below, or an unknown level all give an empty string.
        if (level <= 0) return ""
        return this.getWealthLevel(level)?.labelUrl.orEmpty()
    }

    override fun refresh() {
        launch {
            getWealthConfigs()
        }
    }
}
