package app.settings

import app.netcore.AppEnvironment as BuildEnvironment

object DebugConfig {
    private var config: AppEnvironment? = null
    private var environment: BuildEnvironment? = null

    @JvmStatic
    val instance: DebugConfig
        get() = this

    val debugger: DebugConfig
        get() = this

    @get:JvmName("appNameValue")
    val appName: String
        get() = environment?.getAppName() ?: config?.appName ?: ""
    /**
     * Before setConfig or setEnvironment runs, debug, logging and analytics read as enabled and
     * every string reads as empty.
     */
    @get:JvmName("isDebugValue")
    val isDebug: Boolean
        get() = environment?.getIsDebug() ?: config?.isDebug ?: true
    val baseUrl: String
        get() = config?.baseUrl ?: ""
    val channel: String
        get() = config?.channel ?: ""
    val isLogEnabled: Boolean
        get() = config?.isLogEnabled ?: true
    @get:JvmName("isAnalyticsEnabledValue")
    val isAnalyticsEnabled: Boolean
        get() = config?.isAnalyticsEnabled ?: !isDebug
    val platform: String
        get() = environment?.getPlatform() ?: ""

    /**
     * The deep-link scheme is the product name.
     */
    @get:JvmName("schemeValue")
    val scheme: String
        get() = environment?.getProduct() ?: ""

    /**
     * Off in debug builds, where game items get a debug long-click instead.
     */
    val enableGameInterface: Boolean
        get() = !isDebug

    /**
     * Replaces any earlier config; the getters read the field with no locking.
     */
    fun setConfig(baseConfig: AppEnvironment): Unit {
        config = baseConfig
    }

    fun setEnvironment(env: BuildEnvironment) {
        environment = env
    }

    fun isDebug(): Boolean = isDebug

    fun isDebugMode(): Boolean = isDebug

    fun isDebugEnabled(): Boolean = isDebug

    fun isRelease(): Boolean = !isDebug

    fun isEnabled(): Boolean = environment?.isEnabled() ?: false

    /**
     * True when the API host in use is a production one.
     */
    fun isProd(): Boolean = environment?.getIsWhitelistedHost() ?: !isDebug

    fun isProdEnv(): Boolean = isProd()

    fun isReleaseEnv(): Boolean = isProd()

    /**
     * Release builds open pages on the production web domain, whatever API host is in use.
     */
    fun useWebDomain(): Boolean = isRelease()

    fun isAnalyticsEnabled(): Boolean = isAnalyticsEnabled

    fun isStatEnabled(): Boolean = isAnalyticsEnabled

    fun appName(): String = appName

    fun getAppName(): String = appName

    fun getScheme(): String = scheme
}
