package com.lanlatix.frame.util

import android.os.Build

/**
 * Device and system fields sent with statistics and reports.
 */
object DeviceInfo2 {

    fun getDevice(): String = Build.DEVICE.orEmpty()

    /**
     * Maker and model, e.g. "Google Pixel 7".
     */
    fun getDeviceName(): String = "${Build.MANUFACTURER.orEmpty()} ${Build.MODEL.orEmpty()}".trim()

    fun getOsVersion(): String = Build.VERSION.RELEASE.orEmpty()

    fun getApiLevel(): Int = Build.VERSION.SDK_INT
}
