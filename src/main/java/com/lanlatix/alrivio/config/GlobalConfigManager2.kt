/*
 * Contract for a global config store with listeners and auto-refresh registered per
 * GlobalConfigType. The fetch and typed getters suspend, while getConfigStrings does not suspend,
 * so it can be called from non-coroutine code. Listeners receive the type with its config strings
 * through ConfigChangeListener.
 */
package com.lanlatix.alrivio.config

import app.settings.Result2

interface GlobalConfigManager2 {
    /**
     * 是否开启调试模式
     */
    fun setDebugMode(debug: Boolean)

    /**
     * 开启/关闭自动刷新
     */
    fun setAutoRefresh(auto: Boolean, type: GlobalConfigType)

    /**
     * 添加配置改变的监听器
     */
    fun addConfigListener(type: GlobalConfigType, listener: ConfigChangeListener)

    /**
     * 移除配置改变的监听器
     */
    fun removeConfigListener(type: GlobalConfigType, listener: ConfigChangeListener)

    /**
     * 清除缓存
     */
    fun clear()

    /**
     * 拉取配置
     */
    suspend fun fetchConfig(type: GlobalConfigType): Result2<Any>

    /**
     * 拉取配置 (将配置转化成 string)
     */
    suspend fun fetchConfigStrings(type: GlobalConfigType): List<String>

    /**
     * 拿到配置项的集合
     */
    suspend fun <T> getConfigList(type: GlobalConfigType, clazz: Class<T>): List<T>

    /**
     * 拿到单个配置项
     */
    suspend fun <T> getConfig(type: GlobalConfigType, clazz: Class<T>): T?

    /**
     * 拿到配置项的字符串集合
     */
    fun getConfigStrings(type: GlobalConfigType): List<String>
}
