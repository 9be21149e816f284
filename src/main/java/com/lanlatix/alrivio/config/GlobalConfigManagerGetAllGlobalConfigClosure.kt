/*
 * Refreshes every config type from the network unless the last full load succeeded within 15
 * minutes and no forced refresh was asked for. Listeners then receive a copy of the cache whether
 * the request succeeded or not.
 */
package com.lanlatix.alrivio.config

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as NetResult

/**
 * 获取所有全局配置参数，15 分钟内未强制刷新时不重复请求
 */
internal class GlobalConfigManagerGetAllGlobalConfigClosure(
    private val forceNet: Boolean,
    private val manager: GlobalConfigManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 900000 ms is 15 minutes: a full load 10 minutes ago without forceNet returns here with
        // no notification.
        if (!forceNet && (System.currentTimeMillis() - manager.lastLoadTime) <= 900000L) {
            return
        }
        val configTypeList = manager.configTypeValues
        val result = manager.suspendGetGlobalConfig(configTypeList)
        if (result is NetResult.Success) {
            manager.lastLoadTime = System.currentTimeMillis()
        }
        manager.notifyConfigs(manager.copyConfigs())
    }
}
