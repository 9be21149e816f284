/*
 * Bridges a listener result into a suspended coroutine. Either outcome first unregisters this
 * callback from the service. It then resumes the continuation with Success or Failure, but only
 * while the continuation is active. The shared BooleanRef allows a single resume.
 */
package com.lanlatix.frame.deviceid

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import error.AppError
import app.settings.Result2
import y1.DeviceIdListener

/**
 * 加载设备id完成回调
 *
 */
internal class NewDeviceIdCallback(
    private val service: DeviceIdService,
    private val continuation: CancellableContinuation<Result2<String>>,
    private val ref: Ref.BooleanRef
) : DeviceIdListener {

    override fun onError(error: AppError) {
        service.removeListener(this)
        if (continuation.isActive) {
            // The shared flag stops a second resume once one has happened.
            if (!ref.element) {
                ref.element = true
                continuation.resume(Result2.Failure(error))
            }
        }
    }

    override fun onSuccess(deviceId: String) {
        service.removeListener(this)
        if (continuation.isActive) {
            if (!ref.element) {
                ref.element = true
                continuation.resume(Result2.Success(deviceId))
            }
        }
    }

}
