package app.settings

/**
 * Build settings: debug flag, API base URL, logging and analytics switches, channel, name.
 */
interface AppEnvironment {
    val isDebug: Boolean
    val baseUrl: String
    val isLogEnabled: Boolean
    val isAnalyticsEnabled: Boolean
    val channel: String
    val appName: String
}
