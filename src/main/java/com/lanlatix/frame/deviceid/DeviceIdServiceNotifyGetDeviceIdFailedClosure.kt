/*
 * Function object that delivers one stored AppError to each DeviceIdListener it is invoked with,
 * through onError.
 */
package com.lanlatix.frame.deviceid

import error.AppError
import y1.DeviceIdListener

internal class DeviceIdServiceNotifyGetDeviceIdFailedClosure(
    private val error: AppError
) : (DeviceIdListener) -> Unit {

    override fun invoke(listener: DeviceIdListener) {
        listener.onError(error)
    }
}
