/*
 * Serializes the manager's config cache to JSON and stores it in GlobalConfigLocalService, storing
 * an empty string when toJson yields null.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.data.json.toJson
import kotlinx.coroutines.CoroutineScope

/**
 * 将配置缓存写入本地存储
 */
internal class GlobalConfigManagerSuspendGetGlobalConfigClosure3(
    private val manager: GlobalConfigManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalConfigLocalService.configMap = toJson(manager.configCache) ?: ""
    }
}
