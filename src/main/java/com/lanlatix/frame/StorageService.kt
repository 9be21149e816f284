package com.lanlatix.frame

import app.prefs.PreferenceProvider
import storageconfig.StorageConfig

/**
 * 获取 PreferenceProvider 接口
 */
@get:JvmName("storageServiceInstance")
val storageService: PreferenceProvider by lazy { StorageServiceImpl() }

fun getStorageService(): PreferenceProvider = storageService

/**
 * 配置 PreferenceProvider, 默认使用 mmkv 实现, 调用这个方法可以修改 StorageServiceImpl.config 的配置
 *
 * [config] 详细参见 [StorageConfig]
 */
fun configure(config: StorageConfig) {
    // Call this before storageService is first used, because initMmkv reads config when it runs.
    StorageServiceImpl.config = config
}
