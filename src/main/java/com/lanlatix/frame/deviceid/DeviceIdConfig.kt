package com.lanlatix.frame.deviceid

import app.settings.Result2

/**
 * 设备id配置
 *
 */
interface DeviceIdConfig {


    /**
     * 拉取设备id
     */
    suspend fun requestNewDeviceId(
        deviceId: String,
        cpu: String,
        serialNo: String,
        android: String,
        product: String,
        display: String,
        cpuAbi: String
    ): Result2<String>

    /**
     * 获取缓存的设备id
     *
     */
    suspend fun fetchCachedDeviceId(): String?

    /**
     *清空DeviceId缓存
     */
    fun clearDeviceIdCache()
}
