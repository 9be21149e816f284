/*
 * Obtains the advertising ID and the Play install referrer, keeps each in memory and in
 * GooglePrefs, and reports results to registered InstallReferrerListener instances through
 * dispatch. The advertising ID is read on an IO dispatcher by binding to the Play services
 * identifier service under a 12-second limit. The referrer comes from an InstallReferrerClient
 * connection that is rebuilt for each attempt and retried at most twice after transient response
 * codes. The callback entry points post their work, answer at once from memory or prefs, and
 * otherwise register a one-shot listener that removes itself before forwarding. The suspend
 * wrappers turn those callbacks into a single resume guarded by a done flag.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import error.AppError
import app.settings.DebugConfig
import app.settings.Result2
import app.settings.lazyUnsafe
import app.install.referrer.InstallReferrerListener
import app.log2.Logger2
import referrer.ReferrerDetails as GPReferrer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class GoogleService(private val config: GoogleServiceListener) : BaseFrame<InstallReferrerListener>(), GoogleServiceApi, InstallReferrerStateListener {

    /**
     * Guards fetchGAId against starting a second lookup while one is running; set and cleared
     * inside the launched coroutine.
     */
    private var gAidFetching = false
    /**
     * Keeps resolveGPReferrer from registering more than one tracking listener and starting
     * overlapping connections; the reset is posted after a result or error arrives.
     */
    private var listenerAdded = false
    /**
     * In-memory referrer, null until it is parsed from prefs or read from the service.
     */
    private var gpReferrer : GPReferrer? = null
    private var installReferrerClient : InstallReferrerClient? = null
    /**
     * Never reset, so the retry limit counts across the whole life of this instance.
     */
    private var retryCount = 0
    /**
     * Empty means no advertising ID is known yet; an all-zero ID is never stored here by
     * fetchGAId.
     */
    private var gAid : String = ""
    private val googlePref by lazyUnsafe { GooglePrefs() }
    /**
     * Set once the service returns a referrer, so a retry that is already queued stops early.
     */
    private val referrerRead = AtomicBoolean(false)

    /**
     * Empty until a referrer has been resolved.
     */
    override fun getReferrerSource(): String {
        return gpReferrer?.source ?: ""
    }

    /**
     * Resumes with the referrer, or with null on a referrer error; done makes sure a second
     * callback cannot resume the continuation again.
     */
    override suspend fun fetchReferrer(): GPReferrer? = suspendCancellableCoroutine { continuation ->
        requestGPReferrer(object: InstallReferrerListener {
            private var done = false
            override fun onGpReferrerReceived(gpReferrer: GPReferrer) {
                super.onGpReferrerReceived(gpReferrer)
                if (continuation.isActive && !done) {
                    done = true
                    continuation.resume(gpReferrer)
                }
            }

            override fun onGaidError(error: AppError) {
                super.onGaidError(error)
            }

            override fun onGpReferrerError(error: AppError) {
                super.onGpReferrerError(error)
                if (continuation.isActive && !done) {
                    done = true
                    continuation.resume(null)
                }
            }
        })
    }

    /**
     * Resumes with the advertising ID, or with an empty string on error, so callers never see an
     * exception from the lookup itself.
     */
    override suspend fun fetchGaid(): String = suspendCancellableCoroutine { continuation ->
        getGAidWithCallback(object: InstallReferrerListener {
            private var done = false

            override fun onGaidReceived(gAid: String) {
                if (continuation.isActive && !done) {
                    done = true
                    continuation.resume(gAid)
                }
            }

            override fun onGpReferrerReceived(gpReferrer: GPReferrer) {
                super.onGpReferrerReceived(gpReferrer)
            }

            override fun onGaidError(error: AppError) {
                if (continuation.isActive && !done) {
                    done = true
                    continuation.resume("")
                }
            }

            override fun onGpReferrerError(error: AppError) {
                super.onGpReferrerError(error)
            }
        })
    }

    override fun getReferrerCampaign(): String {
        return gpReferrer?.campaign ?: ""
    }

    /**
     * Called after every setup result, so each retry builds a fresh client instead of reusing a
     * finished one.
     */
    private fun endReferrerConnection() {
        installReferrerClient?.endConnection()
        installReferrerClient = null
    }

    /**
     * The lookup runs on the IO dispatcher; a null or empty ID becomes CommonDataNullError, and
     * any thrown exception, including a withTimeout expiry, becomes a Failure carrying that
     * exception.
     */
    private fun fetchGAId() {
        launch {
            if (gAidFetching) return@launch
            gAidFetching = true
            val gaIdRlt = withContext(Dispatcher.io()) {
                try {
                    val id = getGAidByGpsSdk(AppUtil.getAppContext())
                    if (id.isNullOrEmpty()) Result2.Failure(CommonDataNullError()) else Result2.Success(id)
                } catch (e: Exception) {
                    Result2.Failure(AppError(exception = e))
                }
            }
            when (val result = gaIdRlt) {
                is Result2.Success -> {
                    if (DebugConfig.isDebug()) {
                        "fetchGAId, $result"
                    }
                    val id = result.data
                    // An all-zero ID counts as success but is neither kept nor saved.
                    if (!isEmptyGAidValue(id)) {
                        gAid = id
                        googlePref.setGaid(id)
                    }
                    // Reports gAid rather than id, so after an all-zero result listeners receive
                    // whatever value was already held, possibly an empty string.
                    notifyGetGAidSuccess(gAid)
                }
                is Result2.Failure -> {
                    Logger2.e(TAG_GOOGLE_SER, "fetchGAId, $result")
                    notifyGetGAidFailed(result.error)
                }
            }
            gAidFetching = false
        }
    }

    override fun init() {
        fetchGAId()
        scheduleResolveGPReferrer()
    }

    private fun scheduleResolveGPReferrer() {
        postDelayed({ resolveGPReferrer() })
    }

    override fun getGAidWithCallback(listener: InstallReferrerListener) {
        postDelayed({ resolveGAid(listener) })
    }

    /**
     * Retries are run on the UI thread rather than on the thread that delivered the setup
     * callback.
     */
    private fun scheduleRetry() {
        runOnUiThread { retryGetGPReferrerSource() }
    }

    /**
     * Example: the first and second calls raise retryCount to 1 and 2 and reconnect; a third call
     * makes it 3, which exceeds 2, so GPReferrerRetryCountLimitedError is reported instead.
     */
    private fun retryGetGPReferrerSource() {
        if (referrerRead.get()) {
            Logger2.i(TAG_GOOGLE_SER, "retryGetGPReferrerSourceFromService, Install referrer has already been read")
            return
        }
        retryCount += 1
        if (retryCount > 2) {
            if (DebugConfig.isDebug()) {
                "retryGetGPReferrerSourceFromService, over retry count:$retryCount"
            }
            notifyGetGPReferrerFailed(GPReferrerRetryCountLimitedError())
            return
        } else {
            if (DebugConfig.isDebug()) {
                "retryGetGPReferrerSourceFromService, retry count:$retryCount"
            }
        }
        startReferrerConnection()
    }
    /**
     * Both the coroutine timeout and the binder wait are given 12000 ms; a Failure from getGPSInfo
     * is turned into null here.
     */
    private suspend fun getGAidByGpsSdk(context: Context): String? {
        return withTimeout(12000) {
            val info = getGPSInfo(context, 12000)
            if (info is Result2.Success) info.data.gaid else null
        }
    }

    private fun requestGPReferrer(listener: InstallReferrerListener) {
        postDelayed({ resolveGPReferrerCallback(listener) })
    }

    /**
     * needRetry starts true, so every branch that does not clear it schedules another attempt
     * after the connection is closed.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Cleared once the referrer is read or the failure is final
        var needRetry = true
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // These reads can throw RemoteException, which leaves needRetry true and leads
                    // to a retry.
                    val installReferrerDetails = installReferrerClient?.installReferrer
                    val referrerUrl = installReferrerDetails?.installReferrer
                    val referrerClickTime = installReferrerDetails?.referrerClickTimestampSeconds
                    val appInstallTime = installReferrerDetails?.installBeginTimestampSeconds
                    Logger2.i(TAG_GOOGLE_SER, "referrerUrl:$referrerUrl, referrerClickTime:$referrerClickTime, appInstallTime:$appInstallTime")
                    // Marked before parsing, so even an empty referrer URL counts as read and
                    // stops further retries.
                    referrerRead.set(true)
                    val referrer: GPReferrer
                    // An empty URL clears the saved URL and install time and yields
                    // GPReferrer.empty(), so later prefs lookups parse to null and trigger a new
                    // connection.
                    if (referrerUrl.isNullOrEmpty()) {
                        googlePref.setReferrerUrl("")
                        googlePref.setReferrerInstallTime(0L)
                        referrer = GPReferrer.empty()
                    } else {
                        googlePref.setReferrerUrl(referrerUrl)
                        googlePref.setReferrerInstallTime(appInstallTime ?: 0L)
                        // installBeginTimestampSeconds is stored as the install time, with 0 when
                        // it is absent.
                        referrer = parseReferrerUrl(referrerUrl, appInstallTime) ?: GPReferrer.empty()
                    }
                    gpReferrer = referrer
                    notifyGetGPReferrerSuccess(referrer)

                    // Reached only after a successful read has been stored and announced.
                    config.onReady()
                    needRetry = false
                } catch (e: RemoteException) {
                    Logger2.e(TAG_GOOGLE_SER, "Install Referrer read e:$e")
                }
            }
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                Logger2.i(TAG_GOOGLE_SER, "Install Referrer API general errors caused by incorrect usage. Retrying...")
            }
            // Stops without retrying, and no failure event is dispatched in this case.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Logger2.i(TAG_GOOGLE_SER, "Install Referrer API not supported by the installed Play Store app. Closing connection")
                needRetry = false
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                Logger2.i(TAG_GOOGLE_SER, "Play Store service is not connected now. Retrying ...")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Logger2.i(TAG_GOOGLE_SER, "Could not initiate connection to the Install Referrer service. Retrying...")
            }
            else -> {
                Logger2.i(TAG_GOOGLE_SER, "Unexpected responseCode:$responseCode of install referrer response")
                notifyGetGPReferrerFailed(GPReferrerUnknownError())
                needRetry = false
            }
        }

        // Closes the connection in every case before any retry is scheduled.
        endReferrerConnection()
        if (needRetry) {
            scheduleRetry()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        Logger2.i(TAG_GOOGLE_SER, "onInstallReferrerServiceDisconnected")
    }

    /**
     * When Play services are unavailable, failure is reported at once and no retry follows.
     */
    private fun startReferrerConnection() {
        val errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppUtil.getAppContext())
        if (errorCode != ConnectionResult.SUCCESS) {
            notifyGetGPReferrerFailed(GooglePlayServicesUnAvailableError())
            return
        }

        installReferrerClient = InstallReferrerClient.newBuilder(AppUtil.getAppContext()).build()
        installReferrerClient?.startConnection(this)
    }

    /**
     * Blocking call, run from fetchGAId's IO context. getPackageInfo throws when the Play Store
     * package is missing, and the outer catch turns that into a Failure.
     */
    private fun getGPSInfo(context: Context, timeoutMillis: Long): Result2<GpsInfo> {
        return try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val gc = GpsServiceConnection(timeoutMillis)
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.`package` = "com.google.android.gms"
            // The unbind in finally runs only after a successful bind, whether the ID is read or
            // the read throws.
            if (context.bindService(intent, gc, Context.BIND_AUTO_CREATE)) {
                try {
                    val proxy = AdvertisingIdProxy(gc.awaitBinder())
                    val gaid = proxy.getId()
                    if (!gaid.isNullOrEmpty()) Result2.Success(GpsInfo(gaid, proxy.queryTrackingEnabled(true)))
                    else Result2.Failure(CommonDataNullError())
                } catch (e: Exception) {
                    Logger2.e(TAG_GOOGLE_SER, "getGPSInfo, e:$e")
                    Result2.Failure(AppError(exception = e))
                } finally {
                    context.unbindService(gc)
                }
            } else Result2.Failure(AppError("bindService failed"))
        } catch (e: Exception) {
            Logger2.e(TAG_GOOGLE_SER, "getGPSInfo, e:$e")
            Result2.Failure(AppError(exception = e))
        }
    }

    /**
     * Falls back to the saved value, which may be empty on first use, and always starts a
     * background refresh that updates gAid and notifies listeners when it finishes.
     */
    override fun getGAid(): String {
        if (gAid.isNotEmpty()) return gAid
        gAid = googlePref.getGaid()
        fetchGAId()
        return gAid
    }

    /**
     * Returns the text after key= up to the next ampersand or the end. Example: for
     * "utm_source=abc&gclid=123" and key gclid, group 2 is "123"; a key that is absent gives null.
     */
    private fun getReferrerValue(referrerUrl: String, addonKey: String): String? {
        if (DebugConfig.isDebug()) {
            "getReferrerValue, key:$addonKey"
        }
        val addonPattern = Pattern.compile("(&*)${addonKey}=([^&]*)(&|$)")
        val addonMatcher = addonPattern.matcher(referrerUrl)
        return if (addonMatcher.find()) addonMatcher.group(2) else null
    }

    /**
     * Both an empty string and the all-zero ID mean that no usable advertising ID is available.
     */
    private fun isEmptyGAidValue(gAidValue: String): Boolean {
        return gAidValue.isEmpty() || "00000000-0000-0000-0000-000000000000" == gAidValue
    }

    /**
     * Tries memory, then the saved URL, and only then connects to the service; the registered
     * listener exists only to clear listenerAdded once the attempt ends.
     */
    private fun resolveGPReferrer() {
        if (gpReferrer != null) return
        gpReferrer = parseReferrerUrl(googlePref.getReferrerUrl(), googlePref.getReferrerInstallTime())
        if (gpReferrer != null) return
        if (listenerAdded) return
        listenerAdded = true
        this.addListener(object : InstallReferrerListener {
            override fun onGpReferrerReceived(gpReferrer: GPReferrer) {
                super.onGpReferrerReceived(gpReferrer)
                removeListener(this)
                postDelayed({ listenerAdded = false })
            }

            override fun onGpReferrerError(error: AppError) {
                super.onGpReferrerError(error)
                removeListener(this)
                postDelayed({ listenerAdded = false })
            }
        })
        startReferrerConnection()
    }

    /**
     * Answers from memory, then from prefs; otherwise waits on a listener that removes itself
     * after the first result or error and then starts a fetch.
     */
    private fun resolveGAid(listener: InstallReferrerListener) {
        if (gAid.isNotEmpty()) {
            listener.onGaidReceived(gAid)
            return
        }

        gAid = googlePref.getGaid()
        if (gAid.isNotEmpty()) {
            listener.onGaidReceived(gAid)
            return
        }

        this.addListener(object : InstallReferrerListener {
            override fun onGaidReceived(gAid: String) {
                removeListener(this)
                listener.onGaidReceived(gAid)
            }

            override fun onGaidError(error: AppError) {
                removeListener(this)
                listener.onGaidError(error)
            }
        })
        fetchGAId()
    }

    /**
     * Same fallback order as resolveGPReferrer; the scheduled resolve does not start a second
     * connection while listenerAdded is set.
     */
    private fun resolveGPReferrerCallback(listener: InstallReferrerListener) {
        gpReferrer?.let {
            listener.onGpReferrerReceived(it)
            return
        }

        parseReferrerUrl(googlePref.getReferrerUrl(), googlePref.getReferrerInstallTime())?.let {
            listener.onGpReferrerReceived(it)
            return
        }

        this.addListener(object : InstallReferrerListener {
            override fun onGpReferrerReceived(gpReferrer: GPReferrer) {
                super.onGpReferrerReceived(gpReferrer)
                removeListener(this)
                listener.onGpReferrerReceived(gpReferrer)
            }

            override fun onGpReferrerError(error: AppError) {
                super.onGpReferrerError(error)
                removeListener(this)
                listener.onGpReferrerError(error)
            }
        })
        scheduleResolveGPReferrer()
    }

    /**
     * Returns null only for an empty URL. Example: "utm_campaign=spring" gives source "gp",
     * campaign "spring", and empty content and gclid, with installTime set to 0 when none is
     * passed.
     */
    private fun parseReferrerUrl(referrerUrl: String, installTime: Long?): GPReferrer? {
        if (DebugConfig.isDebug()) {
            "parseReferrerUrl, url: $referrerUrl"
        }
        if (referrerUrl.isEmpty()) return null

        val utmSource = getReferrerValue(referrerUrl, "utm_source") ?: "gp"
        val utmCampaign = getReferrerValue(referrerUrl, "utm_campaign") ?: ""
        val utmContent = getReferrerValue(referrerUrl, "utm_content") ?: ""
        val gClid = getReferrerValue(referrerUrl, "gclid") ?: ""
        val referrer = GPReferrer(
            utmSource,
            utmCampaign,
            utmContent,
            gClid
        )
        referrer.installTime = installTime ?: 0L
        if (DebugConfig.isDebug()) {
            "parseReferrerUrl, referrer: $referrer"
        }
        return referrer
    }

    /**
     * These helpers hand each event to dispatch, which delivers it to the registered listeners,
     * including the one-shot listeners added above.
     */
    private fun notifyGetGAidFailed(error: AppError) {
        dispatch { onGaidError(error) }
    }

    private fun notifyGetGAidSuccess(gaid: String) {
        dispatch { onGaidReceived(gaid) }
    }

    private fun notifyGetGPReferrerFailed(error: AppError) {
        dispatch { onGpReferrerError(error) }
    }

    private fun notifyGetGPReferrerSuccess(referrer: GPReferrer) {
        dispatch { onGpReferrerReceived(referrer) }
    }

    companion object {
        private const val TAG_GOOGLE_SER = "tag_google_service"
    }
}
