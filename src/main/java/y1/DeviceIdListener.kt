package y1

import com.lanlatix.frame.frame.FrameListener
import error.AppError

/**
 * Result of one device id update.
 */
interface DeviceIdListener : FrameListener {
    fun onSuccess(deviceId: String)

    fun onError(error: AppError)
}
