package app.log2

import android.util.Log
import com.tencent.mars.xlog.Xlog

/**
 * 日志工具: writes to xlog once XlogManager has set it up, to logcat before that, and also hands
 * info, debug and error lines to the config logger when one is set. The optional extra is a
 * Throwable (logged with its stack trace) or a result of any kind (appended to the message).
 */
object Logger2 {

    /**
     * Logcat cuts a line at about 4 KB, so longer text is split into pieces of this size.
     */
    private const val MAX_LOG_LENGTH = 3000

    private const val LEVEL_FATAL = Log.ASSERT

    @Volatile
    private var xlog: Xlog? = null

    @Volatile
    private var config: Logger? = null

    @JvmStatic
    val instance: Logger2
        get() = this

    fun setXlog(xlog: Xlog) {
        this.xlog = xlog
    }

    @JvmStatic
    fun setConfig(config: Logger) {
        this.config = config
    }

    @JvmStatic
    @JvmOverloads
    fun flush(isSync: Boolean = false) {
        xlog?.appenderFlush(isSync)
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, msg: String?, extra: Any? = null) = write(Log.VERBOSE, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String?, extra: Any? = null) = write(Log.DEBUG, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, msg: String?, extra: Any? = null) = write(Log.DEBUG, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String?, extra: Any? = null) = write(Log.WARN, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String?, extra: Any? = null) = write(Log.WARN, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String?, extra: Any? = null) = write(Log.ERROR, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String?, extra: Any? = null) = write(Log.ERROR, tag, msg, extra)

    /**
     * Fatal level: always written, whatever level xlog was opened with.
     */
    @JvmStatic
    @JvmOverloads
    fun f(tag: String, msg: String?, extra: Any? = null) = write(LEVEL_FATAL, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun logInfo(tag: String, msg: String?, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun logWarn(tag: String, msg: String?, extra: Any? = null) = write(Log.WARN, tag, msg, extra)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, msg: String?, extra: Any? = null) = write(Log.ERROR, tag, msg, extra)

    @JvmStatic
    fun logData(tag: String, msg: String?, data: Any?) = write(Log.INFO, tag, msg, data)

    @JvmStatic
    fun logResult(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun logResultVerbose(tag: String, msg: String?, result: Any?) = write(Log.VERBOSE, tag, msg, result)

    @JvmStatic
    fun logResource(tag: String, msg: String?, resource: Any?) = write(Log.INFO, tag, msg, resource)

    @JvmStatic
    fun logRlt(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun result(tag: String, msg: String?, result: Any?) = write(Log.INFO, tag, msg, result)

    @JvmStatic
    fun errorRlt(tag: String, msg: String?, result: Any?) = write(Log.ERROR, tag, msg, result)

    @JvmStatic
    fun reportFailure(tag: String, msg: String?, result: Any?) = write(Log.ERROR, tag, msg, result)

    /**
     * Cuts text into pieces short enough for one log line each; empty text gives one empty piece.
     */
    @JvmStatic
    fun splitLog(text: String): List<String> {
        if (text.length <= MAX_LOG_LENGTH) {
            return listOf(text)
        }
        return text.chunked(MAX_LOG_LENGTH)
    }

    private fun write(level: Int, tag: String, msg: String?, extra: Any?) {
        val throwable = extra as? Throwable
        var text = msg.orEmpty()
        if (throwable != null) {
            text += "\n" + Log.getStackTraceString(throwable)
        } else if (extra != null) {
            text += ", result:$extra"
        }
        val xlog = xlog
        if (xlog != null) {
            xlog.log(level, tag, text)
        } else {
            splitLog(text).forEach { Log.println(level, tag, it) }
        }
        val config = config ?: return
        when (level) {
            Log.VERBOSE, Log.DEBUG -> config.logDebug(tag, text)
            Log.ERROR, LEVEL_FATAL -> config.logError(tag, if (throwable != null) msg.orEmpty() else text, throwable as? Exception)
            else -> config.logInfo(tag, text)
        }
    }
}

/**
 * Info line through [Logger2.i].
 */
fun logi(tag: String, msg: String?, extra: Any? = null) = Logger2.i(tag, msg, extra)
