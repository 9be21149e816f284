/*
 * Holds the YouTube entrance switch and the entrance level limit, both taken from global config
 * and kept current. The constructor subscribes to both config types and then parses their current
 * values, so the getters return real values from the start. Later updates arrive through
 * onConfigChanged and are parsed the same way. A value is stored and dispatched to registered
 * listeners only when it differs from the stored one. The single instance is the lazily created
 * youtubeConfigManager.
 */
package com.lanlatix.alrivio.youtube

import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.config.ConfigChangeListener as GlobalConfigListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.ApprovingVersionConfig as SwitchConfig
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.google.gson.reflect.TypeToken
import listener.ListenerSet

/**
 * Created on first access and exposed only through the YoutubeConfig interface.
 */
val youtubeConfigManager: YoutubeConfig by lazy { YoutubeConfigManager() }

class YoutubeConfigManager : YoutubeConfig, GlobalConfigListener {
    companion object

    private val listeners = ListenerSet<YoutubeConfig.YoutubeConfigListener>()

    /**
     * The init block overwrites this default; 10 is also the fallback for a missing or non-numeric
     * limit.
     */
    private var entranceLevelLimit: Int = 10

    private var entranceEnabled: Boolean = false

    init {
        getGlobalConfigManager().addConfigListener(GlobalConfigType.GLOBAL_APPROVING_VERSION, this)
        getGlobalConfigManager().addConfigListener(GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT, this)

        val entranceEnabledStr = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_APPROVING_VERSION)?.firstOrNull()
        entranceEnabled = parseEntranceEnabled(entranceEnabledStr)

        val entranceLevelLimitStr = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT)?.firstOrNull()
        entranceLevelLimit = parseEntranceLevelLimit(entranceLevelLimitStr)
    }

    override fun isEntranceEnabled(): Boolean = entranceEnabled

    override fun registerListener(listener: YoutubeConfig.YoutubeConfigListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: YoutubeConfig.YoutubeConfigListener) {
        listeners.remove(listener)
    }

    override fun getEntranceLevelLimit(): Int = entranceLevelLimit

    /**
     * Parses the config string as approving-version JSON and returns its isApproved result.
     */
    private fun parseEntranceEnabled(entranceEnabledStr: String?): Boolean {
        // Unparseable config is treated as missing, which keeps the entrance enabled
        val switchConfig = try {
            getGson().fromJson<SwitchConfig>(entranceEnabledStr, object : TypeToken<SwitchConfig>() {}.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        return switchConfig?.isApproved() ?: true
    }

    private fun parseEntranceLevelLimit(entranceLevelLimitStr: String?): Int {
        // For example, "15" gives 15, while null, "abc" or "1.5" give 10.
        return entranceLevelLimitStr?.toIntOrNull() ?: 10
    }

    private fun updateEntranceEnabled(entranceEnabledStr: String?) {
        val newEnabled = parseEntranceEnabled(entranceEnabledStr)
        // Comparing first means a repeated push with the same switch value fires no callback.
        if (newEnabled != entranceEnabled) {
            entranceEnabled = newEnabled
            notifyEntranceEnableChanged()
        }
    }

    private fun updateEntranceLevelLimit(entranceLevelLimitStr: String?) {
        val newLimit = parseEntranceLevelLimit(entranceLevelLimitStr)
        if (newLimit != entranceLevelLimit) {
            entranceLevelLimit = newLimit
            notifyUserLevelLimitChanged()
        }
    }

    private fun notifyEntranceEnableChanged() {
        listeners.dispatch { it.onEntranceEnabledChanged(entranceEnabled) }
    }

    private fun notifyUserLevelLimitChanged() {
        listeners.dispatch { it.onEntranceLevelLimitChanged(entranceLevelLimit) }
    }

    /**
     * Only the first string of each config list is used; other config types are ignored.
     */
    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
        when (configType) {
            GlobalConfigType.GLOBAL_APPROVING_VERSION -> {
                updateEntranceEnabled(config.firstOrNull())
            }
            GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT -> {
                updateEntranceLevelLimit(config.firstOrNull())
            }
            else -> {}
        }
    }
}
