package com.lanlatix.frame.deviceid

/**
 * Synchronized on the file-level class, so concurrent callers are serialized, but every call still
 * builds a new service.
 */
@Synchronized fun createDeviceIdService(config: DeviceIdConfig): DeviceIdProvider {
    return DeviceIdService(config)
}
