package app.netcore

/**
 * Build values the app hands to DebugConfig.setEnvironment at startup.
 */
interface AppEnvironment {
    fun getIsDebug(): Boolean

    fun getAppName(): String

    /**
     * True when requests go to one of the production API hosts.
     */
    fun getIsWhitelistedHost(): Boolean

    fun isEnabled(): Boolean

    fun getPlatform(): String

    fun getProduct(): String
}
