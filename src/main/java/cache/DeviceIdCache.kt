package cache

import com.lanlatix.frame.deviceid.datasource.local.DeviceIdLocalService

/**
 * The device ids kept on the device: the locally built one and the one the server gave last.
 */
object DeviceIdCache {
    fun setCachedDeviceId(id: String) {
        DeviceIdLocalService.devId = id
    }

    fun getNewCachedDeviceId(): String = DeviceIdLocalService.newDeviceId

    fun setNewCachedDeviceId(id: String) {
        DeviceIdLocalService.newDeviceId = id
    }
}
