package app.settings

object DebugConfig {
    private var config: AppEnvironment? = null
    val appName: String
        get() = config?.appName ?: ""
    /**
     * Before setConfig runs, debug, logging and analytics read as enabled and every string reads
     * as empty.
     */
    val isDebug: Boolean
        get() = config?.isDebug ?: true
    val baseUrl: String
        get() = config?.baseUrl ?: ""
    val channel: String
        get() = config?.channel ?: ""
    val isLogEnabled: Boolean
        get() = config?.isLogEnabled ?: true
    val isAnalyticsEnabled: Boolean
        get() = config?.isAnalyticsEnabled ?: true

    /**
     * Replaces any earlier config; the getters read the field with no locking.
     */
    fun setConfig(baseConfig: AppEnvironment): Unit {
        config = baseConfig
    }
}
