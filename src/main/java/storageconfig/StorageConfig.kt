package storageconfig

import app.log2.Logger
import statistics.Statistics

/**
 * What the storage service needs from the app: where to log and report, whose device it is, and
 * the directory of its files (null for the default one).
 */
interface StorageConfig {
    val logger: Logger

    val statistics: Statistics

    val userId: String

    val fileDir: String?
}
