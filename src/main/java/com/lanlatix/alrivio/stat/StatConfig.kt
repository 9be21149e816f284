/*
 * Implements ReporterConfig to give the statistics framework its app-wide settings. These cover a
 * flavor-based app name, the channel, region and locale, the device, user and room ids, and the
 * shared OkHttp client. Except reportTypes, each overridden property is a getter evaluated on
 * every access, so values read from App.instance and the modules follow current state rather than
 * a snapshot taken at construction. reportError sends non-null client errors to the app's stat API
 * on a background coroutine.
 */
package com.lanlatix.alrivio.stat

import android.content.Context
import app.channel2.ChannelHelper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.ReporterConfig
import com.lanlatix.frame.statistics.StatClientError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.BuildConfig
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import report.ClientErrorReport
import report.api.StatReportApi

class StatConfig : ReporterConfig {

    /**
     * Lazy, so the API object is built from the app's network service only when reportError first
     * needs it.
     */
    private val statHttpService: StatReportApi by lazy { App.instance.networkService.createApi(StatReportApi::class.java) }

    /**
     * The config-level list holds only FIREBASE; the event classes in this package that override
     * reportTypes add APPFLY.
     */
    override val reportTypes: List<ReportType> = listOf(ReportType.FIREBASE)

    /**
     * LAMA maps to "0" and LITE to "1"; the when has no else branch, so a new flavor value will
     * not compile until it gets a branch here.
     */
    override val appName: String
        get() = ProductFlavor.fromFlavor(BuildConfig.FLAVOR).let {
            when (it) {
                ProductFlavor.LAMA -> "0"
                ProductFlavor.LITE -> "1"
            }
        }

    override val channel: String
        get() = ChannelHelper.getChannelName()

    override val region: String
        get() = ProfileModule.getCountryCode()

    /**
     * An install counts as organic whenever the attribution module is disabled.
     */
    override fun isOrganicInstall(): Boolean {
        return !AttributionModule.isEnabled()
    }

    override val countryCode: String
        get() = App.instance.languageManager.countryCode

    override val languageCode: String
        get() = App.instance.languageManager.languageCode

    override val context: Context
        get() = App.instance

    override val statKey: String
        get() = ""

    /**
     * reportError below reads getStoredDeviceId rather than this getter.
     */
    override val deviceId: String
        get() = App.instance.deviceIdService.getNewDeviceId()

    override val uid: Long
        get() = AccountModule.getUid()

    /**
     * The room id reported here is the room owner uid returned by RoomModule.
     */
    override val roomId: Long?
        get() = RoomModule.getRoomOwnerUid()

    override val roomType: Int?
        get() = 0

    override val httpClient: OkHttpClient
        get() = App.instance.networkService.client

    /**
     * A null error is dropped. Otherwise a new CoroutineScope on the IO dispatcher is launched and
     * the method returns at once, without waiting for the request or seeing its result.
     */
    override fun reportError(statClientError: StatClientError?) {
        if (statClientError == null) {
            return
        }
        CoroutineScope(Dispatcher.io()).launch {
            val deviceId = App.instance.deviceIdService.getStoredDeviceId()
            statHttpService.reportClientError(
                ClientErrorReport(
                    deviceId = deviceId,
                    module = statClientError.module,
                    errorMsg = statClientError.errorInfo,
                    uid = ProfileModule.getCurrentUid(),
                    region = ProfileModule.getCurrentUserInfo()?.region,
                    country = ProfileModule.getCurrentUserInfo()?.country
                )
            )
        }
    }
}
