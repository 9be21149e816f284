package app.install.referrer

import error.AppError
import referrer.ReferrerDetails
import com.lanlatix.frame.frame.FrameListener

/**
 * All callbacks have empty default bodies, so implementers override only the ones they need.
 */
interface InstallReferrerListener : FrameListener {

    /**
     * 收到google play install referrer
     */
    fun onGpReferrerReceived(gpReferrer: ReferrerDetails) {}

    /**
     * 获取google play install referrer失败
     */
    fun onGpReferrerError(error: AppError) {}


    /**
     * 收到GAID
     */
    fun onGaidReceived(gAid: String) {}

    /**
     * 获取GAID失败
     */
    fun onGaidError(error: AppError) {}
}
