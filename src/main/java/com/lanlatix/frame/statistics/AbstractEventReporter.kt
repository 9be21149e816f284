/*
 * Base for statistics events: subclasses give an event id and an action, callers set per-event
 * values through EventParam or addParams, and a report call sends them on the IO executor. Each
 * send builds fresh common fields, merges them with the shared params map into one Bundle, sends
 * it to each backend in reportTypes, then passes any client error to the config. Params stay in
 * the reporter between sends, because nothing clears them after reporting.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.statistics.report.putToBundle
import com.lanlatix.frame.statistics.report.statConfig
import com.lanlatix.frame.statistics.report.weNextReporter
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DeviceInfo2
import com.lanlatix.frame.util.getCurrentNetworkGeneration
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.hasNetwork
import app.settings.DebugConfig
import app.log2.Logger2 as Logger
import java.util.concurrent.ConcurrentHashMap

abstract class AbstractEventReporter(open val eventId: String) : BaseFrame<FrameListener>(), ActionSource {

    /**
     * Read from the config once, when the reporter is built; subclasses may override it to use
     * fewer backends.
     */
    open val reportTypes: List<ReportType> = statConfig.reportTypes
    /**
     * Shared by EventParam setters on the caller's thread and sendReport on the IO thread, hence
     * the concurrent map.
     */
    private val params: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    companion object {
        /**
         * 更新用户id
         */
        fun setUserId(uid: Long) {
            // Only Firebase is told here; the uid in the common fields comes from statConfig.
            FirebaseReporter.setUserId(uid)
        }
    }

    /**
     * @param async 是否异步发送，主要针对WeNext
     */
    private fun sendReport(async: Boolean) {
        val map = buildCommonParams()
        // room_id is written only for a positive id; if roomId is null or zero, an earlier room_id
        // entry stays in params.
        statConfig.roomId?.let { id ->
            if (id > 0) params["room_id"] = id.toString()
        }
        statConfig.roomType?.let { type ->
            params["room_type"] = type.toString()
        }
        // Common fields go in first and params after; event_value is added to the map later, so it
        // never reaches the bundle.
        val bundle = Bundle().apply {
            for (entry in map) entry.putToBundle(this)
            for (entry in params) entry.putToBundle(this)
        }
        // WeNext gets the common map plus all params as one JSON string under event_value, not as
        // separate keys.
        if (reportTypes.contains(ReportType.WENEXT)) {
            val jsonString = params.toJsonString()
            if (!jsonString.isNullOrEmpty()) {
                map["event_value"] = jsonString
            }
            weNextReporter.send(eventId, map, async)
        }
        if (reportTypes.contains(ReportType.FIREBASE)) {
            // In debug builds, this warns when the bundle holds more than 25 entries, but the
            // event is sent anyway.
            if (DebugConfig.isDebug()) {
                val size = bundle.size()
                if (size > 25) {
                    Logger.w("tag_stat", "send, eventId:$eventId, bundle:$bundle, bundle size:$size > 25")
                }
            }
            FirebaseReporter.report(eventId, bundle)
        }
        if (reportTypes.contains(ReportType.FACEBOOK)) {
            FacebookReporter.report(eventId, bundle)
        }
        if (reportTypes.contains(ReportType.APPFLY)) {
            AppFlyReporter.report(eventId, bundle)
        }
        if (DebugConfig.isDebug()) {
            // debug-only message, built but not logged
            "eventId:$eventId, bundle:$bundle"
        }
        // Runs after all backend calls; getStatError returns null by default, so only sources that
        // override it report an error.
        getStatError()?.let { statConfig.reportError(it) }
    }

    /**
     * Builds a new map on every call, so the event_value added in sendReport never carries over
     * into later reports.
     */
    fun buildCommonParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>(22)
        map["platform"] = CommonEventValue.PLATFORM.ANDROID.value
        map["app"] = statConfig.appName
        map["app_channel"] = statConfig.channel
        map["uid"] = statConfig.uid
        map["device_id"] = statConfig.deviceId
        map["region"] = statConfig.region
        map["country_code"] = statConfig.countryCode
        map["language_code"] = statConfig.languageCode
        map["version_code"] = AppConfig.getVersionCode()
        map["version_name"] = AppConfig.getVersionName()
        map["network_type"] = getCurrentNetworkGeneration()
        map["network_operator"] = getNetworkOperator()
        map["network_available"] =
            if (hasNetwork()) CommonEventValue.NetworkAvailable.VALID.value else CommonEventValue.NetworkAvailable.INVALID.value
        map["device_name"] = DeviceInfo2.getDeviceName()
        map["os_version"] = DeviceInfo2.getOsVersion()
        map["api_level"] = DeviceInfo2.getApiLevel()
        map["background"] =
            if (AppUtil.isBackground) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value
        map["organic_install"] =
            if (statConfig.isOrganicInstall()) CommonEventValue.Bool.TRUE.value else CommonEventValue.Bool.FALSE.value
        map["action"] = action.value
        return map
    }

    /**
     * Setting null deletes the key, an EventValue is stored as its inner value, and anything else
     * is stored as given; the getter returns what was last set.
     */
    inner class EventParam(private val key: String) {

        var value: Any? = null
            set(value) {
                if (value == null) {
                    remove()
                } else if (value is EventValue) {
                    params[key] = value.value
                } else {
                    params[key] = value
                }
                field = value
            }

        fun remove() {
            params.remove(key)
        }

        /**
         * Java callers see this method as assignValue.
         */
        @JvmName("assignValue")
        fun setValue(b: Any?) {
            value = b
        }

        /**
         * Returns the reporter, so a call such as param assign 3 can be followed by reportAsync().
         */
        infix fun assign(b: Any?): AbstractEventReporter {
            value = b
            return this@AbstractEventReporter
        }
    }

    /**
     * Dropping nulls matters for Java callers, because a ConcurrentHashMap rejects null values.
     */
    open fun addParams(params: Map<String, Any>) {
        this.params += params.filterValues { it != null }
    }

    /**
     * 异步上报
     */
    open fun reportAsync() {
        submitReport(true)
    }

    /**
     * Both report methods queue the send on the IO executor, so neither blocks the caller; the
     * flag only reaches weNextReporter.send.
     */
    fun submitReport(cache: Boolean) {
        Dispatcher.ioExecutor().submit {
            sendReport(cache)
        }
    }

    /**
     * 同步上报
     */
    open fun reportSync() {
        submitReport(false)
    }
}
