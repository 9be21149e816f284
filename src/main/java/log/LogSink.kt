/*
 * Receives debug and error log lines by tag; the throwable may be null.
 */
package log

interface LogSink {
  fun logDebug(tag: String, message: String)

  fun logError(tag: String, message: String, throwable: Exception?)
}
