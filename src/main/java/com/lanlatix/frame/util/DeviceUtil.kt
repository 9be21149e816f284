package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context

object DeviceUtil {

    /**
     * True when the system reports this device as low on RAM.
     */
    fun isLowMemoryDevice(): Boolean {
        val activityManager = AppUtil.appContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.isLowRamDevice ?: false
    }
}
