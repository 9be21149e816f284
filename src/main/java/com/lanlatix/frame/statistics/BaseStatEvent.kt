/*
 * Builds analytics events as a Bundle of string parameters and sends them to each reporter listed
 * in reportTypes. Parameter changes and sending are queued through Dispatcher.post, while
 * putParamNow writes straight into the event's single lazily created bundle. At send time
 * buildBundle stamps shared fields such as app, uid, network state, region and the process-wide
 * commonBundle onto that same bundle. EventParam gives subclasses a typed handle per key that maps
 * null to removal. The companion holds one lazily resolved config that every event shares.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.statistics.report.statConfig as reporterConfig
import com.lanlatix.frame.util.AppConfig as VersionUtil
import com.lanlatix.frame.util.DeviceInfo2 as LaunchParams
import com.lanlatix.frame.util.getCurrentNetworkGeneration as getNetworkType
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.statistics.ReporterConfig as StatConfig
import com.lanlatix.frame.util.isNetworkAvailable

abstract class BaseStatEvent(open val eventId: String) : SelectContract {
    /**
     * Every put, remove and buildBundle call changes this same instance, so parameters persist
     * across repeated reports of one event object.
     */
    val bundle: Bundle by lazy { Bundle().also { it.putString("action", action.value) } }
    /**
     * Defaults to Firebase only; subclasses override it to add or replace destinations.
     */
    open val reportTypes: List<ReportType> = listOf(ReportType.FIREBASE)

    @AnyThread
    open fun report() = Dispatcher.post({
        // Common fields are filled in inside the posted task, so network and background state
        // reflect the moment of sending, not of construction.
        val bundle = this.buildBundle()
        if (reportTypes.contains(ReportType.FIREBASE)) {
            FirebaseReporter.report(eventId, bundle)
        }
        if (reportTypes.contains(ReportType.FACEBOOK)) {
            FacebookReporter.report(eventId, bundle)
        }
        if (reportTypes.contains(ReportType.APPFLY)) {
            AppFlyReporter.report(eventId, bundle)
        }
        // Without a callback the task ends after sending; otherwise the callback is also handed to
        // statConfig.reportError.
        getCallback() ?: return@post
        statConfig.reportError(getCallback())
    })

    @AnyThread
    fun putParam(key: String, value: String) = Dispatcher.post({ putParamNow(key, value) })

    @AnyThread
    open fun putAllParams(params: Map<String, String>) = Dispatcher.post({
        params.forEach {
            // Entries without a value are skipped
            val value = it.value ?: return@forEach
            putParamNow(it.key, value)
        }
    })

    @AnyThread
    fun removeParam(key: String) = Dispatcher.post({ bundle.remove(key) })

    @MainThread
    fun putParamNow(key: String, value: String) {
        onParamChanged(key, value)
        // Parameter values are capped at 100 characters
        if (value.length > 100) {
            bundle.putString(key, value.substring(0, 100))
        } else {
            bundle.putString(key, value)
        }
    }

    /**
     * Empty hook that is called with the untruncated value on each direct put.
     */
    fun onParamChanged(paramName: String, paramValue: String) {}

    open fun buildBundle(): Bundle {
        bundle.putString("app", statConfig.appName)
        bundle.putString("uid", statConfig.uid.toString())
        bundle.putString("network_type", getNetworkType())
        bundle.putString("network_operator", getNetworkOperator())
        bundle.putString(
            "network_available",
            (if (isNetworkAvailable()) CommonEventValue.NetworkAvailable.VALID.value else CommonEventValue.NetworkAvailable.INVALID.value).toString()
        )
        // device_id is written only when absent, so a value the event put earlier survives, while
        // the other keys here overwrite same-named parameters on every build.
        if (!bundle.containsKey("device_id")) {
            bundle.putString("device_id", statConfig.deviceId)
        }
        bundle.putString("app_channel", statConfig.channel)
        bundle.putString(
            "background",
            (if (AppUtil.isBackground()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value).toString()
        )
        bundle.putString(
            "organic_install",
            (if (statConfig.isOrganicInstall()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value).toString()
        )
        bundle.putString("region", statConfig.region)
        // Added last, so api_level and version_code replace any parameter with the same key.
        bundle.putAll(commonBundle)
        return bundle
    }

    /**
     * Records the value at once while the bundle update is queued, so getValue returns the latest
     * value even before the queued update runs.
     */
    inner class EventParam(val key: String) {
        private var value: Any? = null

        fun getValue(): Any? = value

        fun remove() {
            removeParam(key)
        }

        fun setValue(b: Any?) {
            // Null removes the key rather than storing a placeholder; a StatAction contributes its
            // value, anything else its toString.
            if (b == null) {
                remove()
            } else if (b is StatAction) {
                putParam(key, b.value)
            } else {
                putParam(key, b.toString())
            }
            value = b
        }

        /**
         * Returns the owning event so several settings can be chained before report().
         */
        fun withValue(v: Any?): BaseStatEvent {
            setValue(v)
            return this@BaseStatEvent
        }
    }

    companion object {
        private var statConfigProvider: (() -> StatConfig)? = null

        /**
         * Computed once per process and shared by every event.
         */
        private val commonBundle: Bundle by lazy {
            Bundle().also {
                it.putString(
                    "api_level",
                    LaunchParams.getApiLevel().toString()
                )
                it.putString(
                    "version_code",
                    VersionUtil.getVersionCode().toString()
                )
            }
        }
        /**
         * Resolved once on first use, so the provider must be set before any event builds or
         * reports; after that, setStatConfigProvider no longer changes it, and with no provider it
         * falls back to the imported reporter config.
         */
        private val statConfig: StatConfig by lazy { statConfigProvider?.invoke() ?: reporterConfig }

        /**
         * @param initiator 只会在被触发时初始化
         */
        fun setStatConfigProvider(initiator: () -> StatConfig) {
            statConfigProvider = initiator
        }

        /**
         * 会话超时时长
         * @param sessionTimeoutMillis ms
         */
        fun setSessionTimeout(sessionTimeoutMillis: Long) {
            // Only the Firebase reporter receives this timeout, given in milliseconds.
            FirebaseReporter.setSessionTimeout(sessionTimeoutMillis)
        }
    }
}
