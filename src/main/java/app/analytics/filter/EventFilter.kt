/*
 * Decides, from fetched app settings, which app events to drop and which parameters to strip from
 * the events that remain. enable() turns filtering on and loads the rules, and filterEvents and
 * filterParameters do nothing until then. loadRules parses the event-rules JSON into two shared
 * collections: deprecatedEvents lists whole events to drop, and rules holds per-event parameter
 * lists. Each entry point returns at once when CrashShield.isShielded says so, and passes any
 * throwable to CrashShield.reportCrash instead of throwing it.
 */
package app.analytics.filter

import androidx.annotation.RestrictTo
import app.crash.CrashShield
import app.sdk.SdkConfig
import app.sdk.internal.JsonUtil
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject

/**
 * 结合Facebook后台配置，判断是否应记录某些Event，以及记录那些AppEvent的参数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventFilter {

    /**
     * Only enable() sets this, and nothing here resets it; both filter methods return without
     * touching their input while it is false.
     */
    var enabled = false
    val rules: MutableList<DeprecatedRule> = ArrayList()
    val deprecatedEvents: MutableSet<String> = HashSet()

    /**
     * 开启过滤并加载规则
     */
    @JvmStatic
    fun enable() {
        if (CrashShield.isShielded(EventFilter::class.java)) {
            return
        }
        try {
            // The flag is set before loading, so if loadRules fails, filtering still runs with
            // whatever rules were already held.
            enabled = true
            loadRules()
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, EventFilter::class.java)
        }
    }

    /**
     * 不记录已废弃Event
     */
    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isShielded(EventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                // Removing through the iterator is what keeps the loop valid while the list
                // shrinks.
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, EventFilter::class.java)
        }
    }

    /**
     * 不记录特定Event参数
     */
    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShield.isShielded(EventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Both the keys and the rules are copied first, so removing entries from parameters
            // cannot disturb either loop. Every rule whose name matches applies; for example, a
            // rule for "purchase" with params ["email"] turns {email, value} into {value}.
            val keys = ArrayList(parameters.keys)
            for (rule in ArrayList(rules)) { // iterate over a copy of the rules
                if (rule.getEventName() != eventName) {
                    continue
                }
                for (parameterName in keys) {
                    if (rule.getParams().contains(parameterName)) {
                        parameters.remove(parameterName)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, EventFilter::class.java)
        }
    }

    @Synchronized
    fun loadRules() {
        if (CrashShield.isShielded(this)) {
            return
        }

        try {
            val settings = FetchedAppSettingsManager
                    .queryAppSettings(SdkConfig.getApplicationId(), false)
                    ?: return

            val rulesFromServer: String? = settings.getEventRules()
            if (rulesFromServer != null && rulesFromServer.isNotEmpty()) {
                val root = JSONObject(rulesFromServer)
                // Only rules is cleared before a reload, so deprecatedEvents keeps names from
                // earlier loads. A JSON error partway through lands in the Exception catch and
                // keeps the rules added up to that point.
                rules.clear()
                val eventNames = root.keys()
                while (eventNames.hasNext()) {
                    val eventName = eventNames.next()
                    val event = root.getJSONObject(eventName)
                    if (event == null) {
                        continue
                    }
                    // A deprecated event gets no parameter rule. Otherwise a rule is added even
                    // when deprecated_param is missing, and its empty list strips nothing.
                    if (event.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                    } else {
                        val deprecatedParams = event.optJSONArray("deprecated_param")
                        val rule = DeprecatedRule(eventName, ArrayList())
                        if (deprecatedParams != null) {
                            rule.setParams(JsonUtil.toStringList(deprecatedParams))
                        }
                        rules.add(rule)
                    }
                }
            }
        } catch (exception: Exception) {
            // fail to load rules
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, this)
        }
    }

    class DeprecatedRule constructor(
        private var eventName: String,
        private var params: List<String>,
    ) {
        fun getParams(): List<String> {
            return params
        }

        fun getEventName(): String {
            return eventName
        }

        fun setParams(params: List<String>) {
            this.params = params
        }
    }
}
