package logging

/**
 * Log sink the dynamic-module loader writes through; the host app supplies it.
 */
interface AabLogger {

    fun logInfo(tag: String, msg: String)

    fun logError(tag: String, msg: String, e: Exception?)
}
