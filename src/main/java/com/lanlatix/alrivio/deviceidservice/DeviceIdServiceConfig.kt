/*
 * Supplies the DeviceIdConfig hooks. The cached id is whatever googleService.fetchGaid returns;
 * clearing the cache re-triggers launch tracking, attribution release and a Firebase app instance
 * id report; a new id is requested from the server. requestNewDeviceId turns a success with no
 * data into a failure, so a success always carries a non-empty id.
 */
package com.lanlatix.alrivio.deviceidservice

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.deviceid.DeviceIdConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.stat.StatTracker
import com.lanlatix.alrivio.stat.manager.getServeReportManager as serveReportManager
import app.settings.Result2 as Result

class DeviceIdServiceConfig : DeviceIdConfig {

    /**
     * Created on first use, so the Retrofit service is built only when a new id is requested.
     */
    private val deviceIdHttpServiceLazy =
        lazy { App.instance.networkService.createService(DeviceIdHttpService::class.java) }
    private val deviceIdHttpService get() = deviceIdHttpServiceLazy.value

    override suspend fun fetchCachedDeviceId(): String? {
        return App.instance.googleService.fetchGaid()
    }

    override fun clearDeviceIdCache() {
        StatTracker.trackLaunch(false)
        AttributionModule.release()
        serveReportManager.reportFirebaseAppInstanceId()
    }

    override suspend fun requestNewDeviceId(deviceId: String, oldDeviceId: String, gaid: String, androidId: String, mac: String, normalDeviceInfo: String, advanceDeviceInfo: String): Result<String> {
        val result = deviceIdHttpService.postUpdateDeviceId(
            UpdateDeviceIdRequest(
                deviceId = deviceId,
                oldDeviceId = oldDeviceId,
                platform = "android",
                gaid = gaid,
                androidId = androidId,
                mac = mac,
                normalDeviceInfo = normalDeviceInfo,
                advanceDeviceInfo = advanceDeviceInfo
            )
        )
        return when (result) {
            is Result.Success -> {
                // The outer data is the Response wrapper; its own data field holds the id string.
                val data = result.data.data
                if (!data.isNullOrEmpty()) {
                    Result.Success(data)
                } else {
                    Result.Failure(CommonDataNullError())
                }
            }
            is Result.Failure -> {
                result
            }
        }
    }
}
