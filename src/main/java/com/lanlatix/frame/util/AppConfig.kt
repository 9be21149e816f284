package com.lanlatix.frame.util

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import java.util.TimeZone

/**
 * 应用信息: package, version and name of the running app, read from the package manager.
 */
object AppConfig {

    private val packageInfo: PackageInfo by lazy {
        getPackageManager().getPackageInfo(getPackageName(), 0)
    }

    @JvmStatic
    val instance: AppConfig
        get() = this

    @JvmStatic
    fun getPackageManager(): PackageManager = AppUtil.getContext().packageManager

    @JvmStatic
    fun getPackageName(): String = AppUtil.getContext().packageName

    @JvmStatic
    fun packageName(): String = getPackageName()

    @get:JvmName("packageNameProperty")
    val packageName: String
        get() = getPackageName()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int = packageInfo.versionCode

    @get:JvmName("versionCodeProperty")
    val versionCode: Int
        get() = getVersionCode()

    @JvmStatic
    fun getVersionName(): String = packageInfo.versionName.orEmpty()

    /**
     * The app's label, e.g. for log and upload file names.
     */
    @JvmStatic
    fun getAppName(): String = AppUtil.getContext().applicationInfo.loadLabel(getPackageManager()).toString()

    @get:JvmName("appNameProperty")
    val appName: String
        get() = getAppName()

    @JvmStatic
    fun getMainThreadName(): String = Looper.getMainLooper().thread.name

    /**
     * Offset of the device time zone from UTC now, in whole hours (e.g. 8 for UTC+8).
     */
    @JvmStatic
    fun getTimeZoneOffset(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000
}
