/*
 * Connects the app to AppsFlyer attribution and forwards the resulting attribution data to the
 * app's own servers. initialize registers a conversion listener. On success it builds an
 * AttributionInfo from the conversion map, stores it in attributionInfo, then calls
 * reportAttributionData. That method sends a ReportRequest and, on any non-success result, posts a
 * 60-second delayed retry through Dispatcher. startTime is set in initialize and serves as the
 * baseline for both the conversion-latency stat and the first-open report. reportFirstOpen
 * separately sends install-referrer, advertising-id and UTM data, makes up to three attempts, and
 * records success in AttributionLocalService.
 */
package com.lanlatix.alrivio.attribution.manager

import android.os.SystemClock
import attributiondata.AttributionInfo
import attributiondata.AttributionRequest
import base.BuildConfigs
import app.settings.Result2 as Resource
import billing.OrderInfo
import billing.PayItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.PhoneNumberFormatter
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.attribution.data.DeviceIdGetError
import com.lanlatix.alrivio.attribution.data.GAidAndGclidBothGetError
import com.lanlatix.alrivio.attribution.data.GpReferrerGetError
import com.lanlatix.alrivio.attribution.datasource.local.AttributionLocalService
import com.lanlatix.alrivio.attribution.stat.AttributionStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.stat.manager.serveReportManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import installreferrer.InstallReferrer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import reportdata.ReportRequest
import utm.UtmParams

/**
 * The scope uses a SupervisorJob, so an exception in one launched coroutine does not cancel the
 * others started here; all launches run on the background dispatcher.
 */
internal class AttributionManager : IAttributionManager, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.background()) {

    private val appsflyerConfig by lazy(AttributionManagerAppsflyerConfigClosure2)

    /**
     * One Runnable instance is created lazily and reused, so removeCallback in scheduleRetry
     * matches the pending post; a new Runnable per call would never be removed.
     */
    private val reportAttributionDataRunnable by lazy { Runnable { reportAttributionData() } }

    private val serveReportHttpService by lazy(AttributionManagerServeReportHttpServiceClosure2)

    private val attributionHttpService by lazy(AttributionManagerAttributionHttpServiceClosure2)

    override fun reportAttributionData() {
        launch {
            val appId = App.instance.deviceId().appId()
            // Without an appId the report is abandoned without scheduling a retry.
            if (appId.isEmpty()) return@launch
            // Before AppsFlyer delivers conversion data this is null and the call does nothing;
            // the conversion callback calls this method again once it has stored the info.
            val attributionInfo = attributionInfo ?: return@launch
            if (AccountManager.isLogin()) ShareChannelHelper.checkShareChannel()
            val deviceUid = getAppsFlyerUID()
            val reportKey = serveReportManager.fetchReportKey()
            val gaid = App.instance.googleServices().gaid()
            val referrer: InstallReferrer? = App.instance.googleServices().installReferrer()
            Logger.i("tag_attribution", "startReportAttributionData")
            // A uid of 0 is sent as a null userId. afStatus maps isNonOrganic true to 0, false to
            // 1, and null to null; clickTime is null when no install referrer is available.
            val reportRequest = ReportRequest(
                key = reportKey,
                deviceUid = deviceUid,
                userId = ProfileManager.getMyUid().takeIf { it != 0L },
                gaid = gaid,
                mediaSource = attributionInfo.mediaSource,
                afCostModel = attributionInfo.afCostModel,
                afCostCurrency = attributionInfo.afCostCurrency,
                adset = attributionInfo.adset,
                adsetId = attributionInfo.adsetId,
                tracker = attributionInfo.tracker,
                appId = appId,
                afStatus = attributionInfo.isNonOrganic?.let { if (it) 0 else 1 },
                installTime = attributionInfo.installTime,
                clickTime = referrer?.clickTime,
                region = attributionInfo.region,
                countryCode = attributionInfo.countryCode,
                afCostValue = attributionInfo.afCostValue,
                campaign = attributionInfo.campaign,
                campaignId = attributionInfo.campaignId,
                reportType = 0,
                languageCode = languageManager.currentLocale() ?: "",
                defaultRegion = PhoneNumberFormatter.defaultRegion()
            )
            val reportResult = serveReportHttpService.report(reportRequest)
            Logger.i("tag_attribution", "reportAttributionDataRlt:$reportResult")
            // Any result other than Success, Failure included, schedules a retry; the retry reruns
            // the whole method and re-reads every value, including a fresh report key.
            if (reportResult !is Resource.Success) {
                scheduleRetry()
            }
        }
    }

    override suspend fun getAppsFlyerUID(): String {
        // The closure runs on the IO dispatcher while the caller suspends until it returns the id.
        return withContext(Dispatcher.io(), AttributionManagerGetAppsFlyerUIDClosure2())
    }

    private fun scheduleRetry() {
        // Removing the pending post first keeps at most one retry queued: two quick failures still
        // yield a single run 60000 ms after the second.
        Dispatcher.removeCallback(reportAttributionDataRunnable)
        Dispatcher.postDelayed(reportAttributionDataRunnable, 60000L)
    }

    /**
     * Written by the conversion callback on every non-null success and read by
     * reportAttributionData and isNonOrganic; it stays null until the first conversion arrives.
     */
    private var attributionInfo: AttributionInfo? = null

    override fun logRecharge() {
        logEvent("recharge_f000", null)
    }

    override fun logPurchase(productInfo: PayItem, orderId: String, thirdPartyOrderId: String) {
        logEvent("af_purchase", HashMap<String, Any>().apply {
            // Price is divided by 100.0, so 499 becomes 4.99; null currency and productType become
            // empty strings because the map holds non-null values only.
            put("af_revenue", productInfo.price / 100.0)
            put("af_price", productInfo.price / 100.0)
            put("af_order_id", orderId)
            put("af_currency", productInfo.currency ?: "")
            put("af_customer_user_id", ProfileManager.getMyUid())
            put("af_content_id", productInfo.productId.toString())
            put("af_quantity", 1)
            put("af_content_type", productInfo.productType ?: "")
            put("af_receipt_id", thirdPartyOrderId)
        })
    }

    override fun logOrderPurchase(orderInfo: OrderInfo) {
        logEvent("af_purchase", HashMap<String, Any>().apply {
            // Unlike logPurchase, the order amount is passed through unscaled.
            put("af_revenue", orderInfo.amount)
            put("af_price", orderInfo.amount)
            put("af_order_id", orderInfo.orderId)
            put("af_currency", orderInfo.currency)
            put("af_customer_user_id", ProfileManager.getMyUid())
            put("af_content_id", orderInfo.productId.toString())
            put("af_quantity", 1)
            put("af_content_type", orderInfo.productType)
        })
    }

    override fun logEvent(name: String, map: Map<String, Any>?) {
        // Events are only sent to AppsFlyer when BuildConfigs.isDebugMode() returns false;
        // in debug builds every log call here returns without effect.
        if (BuildConfigs.isDebugMode()) return
        AppsFlyerLib.getInstance().logEvent(AppUtil.appContext(), name, map)
    }

    /**
     * 用于判断该用户是否为非自然量用户
     */
    override fun isNonOrganic(): Boolean {
        // Returns false both before any conversion data arrives and when af_status was absent from
        // it.
        return attributionInfo?.isNonOrganic ?: false
    }

    override fun initialize() {
        // Baseline for the conversion-latency stat and the useTime sent by reportFirstOpen.
        startTime = SystemClock.elapsedRealtime()
        // SDK debug logging is on exactly in the builds where logEvent sends nothing.
        AppsFlyerLib.getInstance().setDebugLog(BuildConfigs.isDebugMode())
        AppsFlyerLib.getInstance().init(appsflyerConfig.devKey, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: Map<String, Any>?) {
                if (data != null) {
                    // The flag limits the latency stat to the first callback in this instance,
                    // while the parsing below runs on every non-null callback.
                    if (!conversionReceived) {
                        conversionReceived = true
                        val conversionUseTime = SystemClock.elapsedRealtime() - startTime
                        // The persisted flag is read and then cleared, so only the first
                        // conversion ever recorded reports firstOpenFlag 1; later ones report 2.
                        val isFirstConversion = AttributionLocalService.firstAFConversion
                        AttributionLocalService.firstAFConversion = false
                        AttributionStatEvent(AttributionStatEvent.Action.CONVERSION_USE_TIME).apply {
                            source().set(AttributionStatEvent.Type.AF)
                            useTime().set(conversionUseTime)
                            firstOpenFlag().set(if (!isFirstConversion) 2 else 1)
                        }.report()
                    }
                    // Each entry is prefixed with a comma, so {a=1, b=2} logs as ",a = 1,b = 2".
                    val infoText = data.map { "${it.key} = ${it.value}" }
                    var text = ""
                    infoText.forEach {
                        text += ",$it"
                    }
                    Logger.i("tag_attribution", "conversion_attribute:  $text")
                    // Only the exact value "Non-organic" gives true; any other value gives false,
                    // and a missing key gives null.
                    val afStatus = data["af_status"]?.toString()?.let { it == "Non-organic" }
                    val mediaSource = data["media_source"]?.toString()
                    val campaignId = data["campaign_id"]?.toString()
                    val campaign = data["campaign"]?.toString()
                    val adsetName = data["adset"]?.toString()
                    val adsetId = data["adset_id"]?.toString()
                    val countryCode = data["country_code"]?.toString()
                    val region = data["region"]?.toString()
                    val afCostCurrency = data["af_cost_currency"]?.toString()
                    val afCostModel = data["af_cost_model"]?.toString()
                    val afCostValue = data["af_cost_value"]?.toString()
                    val installTime = data["install_time"]?.toString()
                    val resultUri = data["tracker"]?.toString()
                    // Arguments are positional, so their order must match the AttributionInfo
                    // constructor; the "tracker" value fills the tracker slot.
                    attributionInfo = AttributionInfo(
                        mediaSource,
                        campaignId,
                        campaign,
                        adsetName,
                        adsetId,
                        resultUri,
                        afStatus,
                        installTime,
                        region,
                        countryCode,
                        afCostCurrency,
                        afCostModel,
                        afCostValue
                    )
                    // Starts the server report now that attributionInfo is set, replacing any info
                    // from an earlier callback.
                    reportAttributionData()
                }
            }

            override fun onConversionDataFail(error: String?) {
                // Failures are only logged; no retry is scheduled and attributionInfo keeps its
                // previous value.
                Logger.w("tag_attribution", "error onAttributionFailure :  $error")
            }

            override fun onAppOpenAttribution(map: Map<String, String>?) {
                map?.let { list ->
                    list.forEach { (key, value) ->
                    }
                }
            }

            override fun onAttributionFailure(error: String?) {
                Logger.w("tag_attribution", "error onAttributionFailure :  $error")
            }
        }, AppUtil.appContext())
    }

    /**
     * Kept in memory only, so it resets on each process start, unlike
     * AttributionLocalService.firstAFConversion.
     */
    private var conversionReceived = false

    override fun start() {
        // Begins AppsFlyer tracking; the SDK expects init, done in initialize, before this call.
        AppsFlyerLib.getInstance().start(AppUtil.appContext())
    }

    /**
     * Stays 0 until initialize runs; if reportFirstOpen runs earlier, useTime equals the full
     * elapsed realtime since boot.
     */
    private var startTime = 0L

    override fun reportFirstOpen() {
        launch {
            // The persisted flag makes a successful first-open report happen at most once across
            // launches.
            if (AttributionLocalService.reportFirstOpen) return@launch
            var count = 0
            while (true) {
                count++
                val useTime = SystemClock.elapsedRealtime() - startTime
                // useTime is recomputed for each attempt, so later attempts report a larger value.
                val result = doReportFirstOpen(useTime)
                when (result) {
                    is Resource.Success -> {
                        AttributionLocalService.reportFirstOpen = true
                    }

                    is Resource.Failure -> {
                        Logger.e("tag_attribution", "reportFirstOpen failed", result)
                    }

                    else -> {

                    }
                }
                // The loop ends on any non-Failure result, or after the third attempt. For
                // example, Failure, Failure, Success makes three calls and sets the flag, while
                // three Failures make three calls and leave it unset.
                if (result !is Resource.Failure) break
                if (count >= 3) break
            }
        }
    }

    override fun updateServerUninstallToken(token: String) {
        launch(block = AttributionManagerUpdateServerUninstallTokenClosure(token))
    }

    /**
     * Checks run in order, and the first missing input returns a Failure without any network call:
     * referrer, then advertising id together with gclid, then device id.
     */
    private suspend fun doReportFirstOpen(useTime: Long): Resource<*> {
        val referrer = App.instance.googleServices().installReferrer()
            ?: return Resource.Failure(GpReferrerGetError())
        val utmParams = getUtmFromReferrer(referrer)
        val gAid = App.instance.googleServices().gaid()
        // Only one of the two is required: an empty gaid with a non-empty gclid still proceeds.
        if (gAid.isEmpty() && referrer.gclid.isEmpty()) {
            return Resource.Failure(GAidAndGclidBothGetError())
        }
        val deviceId = App.instance.deviceId().fetchDeviceId()
        if (deviceId.isEmpty()) {
            return Resource.Failure(DeviceIdGetError())
        }
        val currentUserId = ProfileManager.getMyUid()
        val attributionRequest = AttributionRequest(
            useTime,
            gAid,
            referrer.gclid,
            deviceId,
            currentUserId,
            0,
            languageManager.currentLocale() ?: "",
            PhoneNumberFormatter.defaultRegion(),
            adName = utmParams.adName,
            platform = utmParams.platform,
            source = utmParams.source,
            campaignId = utmParams.campaignId,
            adsetId = utmParams.adsetId,
            adsetName = utmParams.adsetName,
            creativeId = utmParams.creativeId,
            creativeName = utmParams.creativeName,
            adId = utmParams.adId,
            campaignName = utmParams.campaignName,
        )
        // The service result is returned unchanged, so reportFirstOpen decides success from it.
        return attributionHttpService.report(attributionRequest)
    }

    private suspend fun getUtmFromReferrer(referrer: InstallReferrer?): UtmParams {
        // Lowercasing makes the keyword match case-insensitive; a null referrer or URL yields an
        // empty string, which matches neither branch.
        val referrerText = referrer?.referrerUrl?.lowercase(Locale.getDefault()) ?: ""
        val utm: UtmParams?
        if (referrerText.contains("facebook")) {
            utm = withContext(Dispatcher.io(), AttributionManagerGetUtmFromReferrerUtmClosure(referrer))
        } else if (referrerText.contains("tiktok")) {
            utm = withContext(Dispatcher.io(), AttributionManagerGetUtmFromReferrerUtmClosure2(referrer))
        } else {
            utm = null
        }
        // A referrer with neither keyword yields UtmParams.empty(), so the request is still sent
        // without UTM fields.
        return utm?: UtmParams.empty()
    }
}
