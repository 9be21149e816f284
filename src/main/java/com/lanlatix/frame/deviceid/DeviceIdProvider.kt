package com.lanlatix.frame.deviceid

/**
 * 设备id服务
 *
 */
interface DeviceIdProvider {

    /**
     * 获取设备id
     */
    fun getNewDeviceId(): String

    /**
     * 获取缓存的设备id
     */
    fun getCachedDeviceId(): String

    /**
     *获取设备id
     */
    suspend fun fetchDeviceId(): String

    /**
     *获取设备id，可能为空
     */
    fun getStoredDeviceId(): String

    /**
     *获取设备id，可能为空
     */
    fun getDeviceIdOrNull(): String?

    /**
     *清空DeviceId缓存
     */
    fun clearDeviceId()

    /**
     * 获取设备id
     */
    suspend fun awaitDeviceId(): String

    /**
     * 获取设备id来源
     */
    fun getDeviceIdSource():String
}
