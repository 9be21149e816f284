/*
 * Loads one config type from the network when forced or when its own last successful load is more
 * than 15 minutes old, then notifies listeners with whatever the cache holds for that type.
 */
package com.lanlatix.alrivio.config

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as NetResult

/**
 * 获取指定的配置参数
 */
internal class GlobalConfigManagerGetGlobalConfigClosure(
    private val forceNet: Boolean,
    private val manager: GlobalConfigManager,
    private val configType: GlobalConfigType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A type never loaded counts as time 0, so it is always fetched; timestamps are only
        // recorded on success, so a failed request is retried on the next call.
        if (forceNet || (System.currentTimeMillis() - (manager.lastLoadTimes[configType] ?: 0L)) > 900000L) {
            val configTypeList = listOf(configType.value)
            val result = manager.suspendGetGlobalConfig(configTypeList)
            if (result is NetResult.Success) {
                manager.lastLoadTimes[configType] = System.currentTimeMillis()
            }
        }
        val config = manager.configCache[configType.value]
        // Listeners are not called when the cache has no entry for the type.
        if (config != null) {
            manager.notifyConfigs(configType, config)
        }
    }
}
