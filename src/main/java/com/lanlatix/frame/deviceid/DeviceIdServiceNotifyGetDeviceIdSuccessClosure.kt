/*
 * Function object that delivers one stored device id to each DeviceIdListener it is invoked with,
 * through onSuccess.
 */
package com.lanlatix.frame.deviceid

import y1.DeviceIdListener

internal class DeviceIdServiceNotifyGetDeviceIdSuccessClosure(
    private val deviceId: String
) : (DeviceIdListener) -> Unit {

    override fun invoke(listener: DeviceIdListener) {
        listener.onSuccess(deviceId)
    }
}
