package logconfig

import android.util.Log
import app.log2.Logger

/**
 * Logger2's config: echoes the lines Logger2 writes to logcat. It must not write back through
 * Logger2, which hands every line to it.
 */
class LogConfigImpl : Logger {

    override fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun logError(tag: String, msg: String, e: Exception?) {
        Log.e(tag, msg, e)
    }

    override fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
