package storageconfig

import app.log2.Logger
import app.log2.Logger2
import statistics.Statistics

/**
 * Used until the app passes its own config: logs through Logger2, reports nothing, default
 * directory.
 */
class DefaultStorageConfig : StorageConfig, Logger, Statistics {
    override val logger: Logger = this

    override val statistics: Statistics = this

    override val userId: String = ""

    override val fileDir: String? = null

    override fun logInfo(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }

    override fun logError(tag: String, msg: String, e: Exception?) {
        Logger2.error(tag, msg, e)
    }

    override fun logDebug(tag: String, msg: String) {
        Logger2.debug(tag, msg)
    }

    override fun reportEvents(events: Map<String, String>) {
    }
}
