/*
 * Supplies the JSON helpers' Logger. Every level is forwarded to the matching Logger2 call.
 */
package gsonconfig

import app.log2.Logger
import app.log2.Logger2
import com.lanlatix.frame.data.json.GsonConfigProvider

/**
 * Gives the JSON helpers a logger that writes through Logger2.
 */
class GsonConfig : GsonConfigProvider {

    /**
     * Each call builds a new stateless adapter object, so callers may keep or discard it freely.
     */
    override fun getConfig(): Logger = object : Logger {
        override fun logInfo(tag: String, msg: String) {
            Logger2.info(tag, msg)
        }

        // The exception is passed on as-is, including when it is null.
        override fun logError(tag: String, msg: String, e: Exception?) {
            Logger2.error(tag, msg, e)
        }

        override fun logDebug(tag: String, msg: String) {
            Logger2.debug(tag, msg)
        }
    }
}
