/*
 * Keeps a flag for whether the approving-version global config says the version is approved, and
 * reports changes to the view. On creation it registers for that config type and parses the first
 * cached string. Each later update goes through parseApproving, and only a changed flag is stored
 * and dispatched to the view as setLoading.
 */
package com.lanlatix.alrivio.config

import android.util.Log
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame

class ApprovingVersionManager : BaseFrame<ConfigView>(), ConfigPresenter, ConfigChangeListener {
    init {
        getGlobalConfigManager().addConfigListener(GlobalConfigType.GLOBAL_APPROVING_VERSION, this)
    }

    /**
     * Starts false when there is no cached string or it cannot be parsed.
     */
    private var approving = parseApproving(getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_APPROVING_VERSION)?.firstOrNull())

    override fun isConfigReady(): Boolean = approving

    private fun parseApproving(json: String?): Boolean {
        val token = ApprovingVersionToken()
        val t: ApprovingVersionConfig? = try {
            gson.fromJson<ApprovingVersionConfig>(json, token.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        return t?.isApproved() ?: false
    }

    private fun applyConfigJson(json: String?) {
        val newValue = parseApproving(json)
        // Unchanged results return early, so the view only hears about real flips.
        if (approving == newValue) return
        approving = newValue
        notifyApprovingChanged(newValue)
    }

    private fun notifyApprovingChanged(value: Boolean) {
        dispatch { setLoading(value) }
    }

    override fun refreshConfig() {
        getGlobalConfigManager().getGlobalConfig(true, GlobalConfigType.GLOBAL_APPROVING_VERSION)
    }

    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_APPROVING_VERSION) {
            applyConfigJson(config.firstOrNull())
        }
    }
}
