/*
 * Declares config access keyed by GlobalConfigType: non-suspending reads of raw strings,
 * suspending reads that parse entries into a class the caller gives (as one value or a list),
 * per-type listener registration, fetch and refresh triggers, clear, and a game-validity check
 * returning an ApiResult.
 */
package com.lanlatix.alrivio.config

import app.settings.Result2 as ApiResult

/**
 * Global configs from the server, cached locally by type, with listeners told of changes.
 */
interface IGlobalConfigManager {

    fun getConfigStrings(configType: GlobalConfigType): List<String>?

    suspend fun <T> suspendGetConfigList(type: GlobalConfigType, clz: Class<T>): List<T>

    suspend fun <T> suspendGetConfig(type: GlobalConfigType, clz: Class<T>): T?

    fun addConfigListener(configType: GlobalConfigType, l: ConfigChangeListener)

    fun removeConfigListener(configType: GlobalConfigType, l: ConfigChangeListener)

    fun clear()

    fun getAllGlobalConfig(enable: Boolean)

    suspend fun fetchConfigStrings(type: GlobalConfigType): List<String>?

    fun getGlobalConfig(auto: Boolean, configType: GlobalConfigType)

    suspend fun checkGameValid(type: GlobalConfigType): ApiResult<Any>
}
