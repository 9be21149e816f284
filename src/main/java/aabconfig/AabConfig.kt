package aabconfig

import android.app.Application
import app.log2.Logger2
import com.lanlatix.alrivio.App
import com.lanlatix.frame.base2.ModuleHost
import logging.AabLogger

/**
 * Hands the dynamic-module loader the app and a logger that writes through Logger2.
 */
class AabConfig : ModuleHost {

    override val settings: AabLogger = object : AabLogger {
        override fun logInfo(tag: String, msg: String) {
            Logger2.info(tag, msg)
        }

        override fun logError(tag: String, msg: String, e: Exception?) {
            Logger2.error(tag, msg, e)
        }
    }

    override val application: Application
        get() = App.instance
}
