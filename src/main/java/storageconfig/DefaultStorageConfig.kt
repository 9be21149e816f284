package storageconfig

import app.log2.Logger
import app.log2.Logger2
import statistics.Statistics

/**
 * Used until the host calls configure: logs through Logger2, reports nowhere, no device id and
 * MMKV's default directory.
 */
class DefaultStorageConfig : StorageConfig {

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

    override val reporter: Statistics = object : Statistics {
        override fun report(events: Map<String, String>) {
        }
    }

    override val deviceId: String = ""

    override val rootDir: String? = null
}
