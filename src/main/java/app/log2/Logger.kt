/*
 * Info, error and debug logging by tag; error also takes an optional exception.
 */
package app.log2

/**
 * 简单 log 接口
 */
interface Logger {

    fun logInfo(tag: String, msg: String)

    fun logError(tag: String, msg: String, e: Exception? = null)

    fun logDebug(tag: String, msg: String)
}
