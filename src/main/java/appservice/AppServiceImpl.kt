/*
 * Acts as the storage config, logger and statistics sink in one object, and its logger and
 * statistics properties point back at itself. Info and error messages go to Logger2, debug
 * messages are dropped, and event maps are reported asynchronously through a new StorageEvent.
 */
package appservice

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import app.log2.Logger
import app.log2.Logger2
import statistics.storage.StorageEvent as StatisticsReporter
import storageconfig.StorageConfig as AppService
import statistics.Statistics

class AppServiceImpl : AppService, Logger, Statistics {
    override val logger: Logger = this

    override val statistics: Statistics = this

    /**
     * This is a getter, so each read calls getNewDeviceId again and nothing is cached.
     */
    override val userId: String
        get() = App.instance.deviceIdService.getNewDeviceId()

    override val fileDir: String?
        get() = FilePath.spPath

    override fun logInfo(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }

    override fun logError(tag: String, msg: String, e: Exception?) {
        Logger2.error(tag, msg, e)
    }

    override fun logDebug(tag: String, msg: String) {
    }

    override fun reportEvents(events: Map<String, String>) {
        StatisticsReporter().apply { addParams(events) }.reportAsync()
    }
}
