package com.lanlatix.frame.security

interface SecurityChecker {
    /**
     * 检测设备是否是模拟器.
     * @return true if the device is emulator, and vice versa
     */
    suspend fun isEmulator(): Boolean

    /**
     * 检测设备是否是模拟器. 同步缓存值，如果缓存值不存在，则返回false
     * @return true if the device is emulator, and vice versa
     */
    fun isEmulatorCached(): Boolean

    /**
     * 检测设备是否是分身应用.
     * @return true if the app is virtual apk, and vice versa
     */
    suspend fun isVirtualApk(): Boolean

    /**
     * 初始化安全服务
     */
    fun init()
}
