/*
 * Singleton that owns the media SDK license lifecycle. initialize stores the config, sets SDK
 * logging and starts a request. requestLicense hands the next license path and key to
 * TCMediaXBase. The callback reports a stat event, then marks the license ready or retries.
 * licenseRequesting keeps requests from overlapping.
 */
package com.lanlatix.frame.tceffect

import com.lanlatix.frame.tceffect.stat.EffectStatEvent
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.tencent.tcmediax.api.ILicenseCallback
import com.tencent.tcmediax.api.TCMediaXBase

object TCEffectManager {
    private var config: TCEffectConfig? = null
    private var licenseReady: Boolean = false
    private var licenseRequesting: Boolean = false
    private var licenseIndex = 0
    private var retryCount = 0

    fun initialize(config: TCEffectConfig) {
        this.config = config
        TCMediaXBase.getInstance().setLogEnable(AppUtil.getApp(), config.logEnable)
        requestLicense()
    }

    fun isLicenseReady() = licenseReady

    fun nextLicensePath(): String? {
        val paths = config?.licensePaths
        if (paths.isNullOrEmpty()) return null
        // Each configured path is used once in order, then picks are random; two paths give index
        // 0, index 1, then random.
        var mappedPath: String = if (licenseIndex < paths.size) {
            paths[licenseIndex++]
        } else {
            paths.random()
        }
        // A non-null result from mapLicensePath replaces the chosen path.
        config?.mapLicensePath(mappedPath)?.let {
            mappedPath = it
        }
        return mappedPath
    }

    fun getLogger() = config?.logger

    private val retrySetLicenseRunnable by lazy {
        Runnable {
            requestLicense()
        }
    }

    private val licenseCallback by lazy {
        object : ILicenseCallback {
            override fun onResult(errCode: Int, msg: String) {
                getLogger()?.logInfo("TCEffectManager", "setLicenseCallback, errCode:$errCode, msg:$msg")
                EffectStatEvent(EffectStatEvent.Action.INIT).apply {
                    codeParam.setValue(errCode)
                    errorParam.setValue(if (errCode == 0) null else msg)
                    typeParam.setValue(EffectStatEvent.Type.TC)
                }.reportAsync()
                // Cleared before retrying, so requestLicense is not stopped by its own guard.
                licenseRequesting = false
                if (errCode == 0) {
                    licenseReady = true
                } else {
                    retryCount++
                    if (retryCount <= 3) {
                        requestLicense()
                    } else {
                        postOnUiThreadDelayed(retrySetLicenseRunnable, 30 * 1000L)
                    }
                }
            }
        }
    }

    fun requestLicense() {
        // Does nothing until initialize has set a config.
        config ?: return
        if (licenseRequesting) return
        licenseRequesting = true
        TCMediaXBase.getInstance().setLicense(AppUtil.getApp(), nextLicensePath(), config?.licenseKey, licenseCallback)
    }
}
