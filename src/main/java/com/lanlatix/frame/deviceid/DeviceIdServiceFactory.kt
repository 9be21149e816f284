package com.lanlatix.frame.deviceid

/**
 * Synchronized, so concurrent callers are serialized, but every call still builds a new service.
 */
object DeviceIdServiceFactory {
    @Synchronized
    fun create(config: DeviceIdConfig): DeviceIdProvider {
        return DeviceIdService(config)
    }
}
