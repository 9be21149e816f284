/*
 * Supplies the speech recognizer with its cloud project id and a logger whose info, error and
 * debug calls go straight to the matching Logger2 call, the error call keeping its possibly null
 * exception.
 */
package speechconfig

import app.log2.Logger
import app.log2.Logger2
import app.speech.config.AsrConfig
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R

/**
 * Speech recognition runs in the app's own cloud project and logs through Logger2.
 */
class SpeechRecognizerConfig : AsrConfig {

    override val logger: Logger = object : Logger {
        override fun logInfo(tag: String, msg: String) {
            Logger2.info(tag, msg)
        }

        override fun logError(tag: String, msg: String, e: Exception?) {
            Logger2.error(tag, msg, e)
        }

        override fun logDebug(tag: String, msg: String) {
            Logger2.debug(tag, msg)
        }
    }

    /**
     * Read from string resources through App.instance on every access, so the app must be set up
     * before the recognizer asks for it.
     */
    override val projectId: String
        get() = App.instance.getString(R.string.project_id)
}
