package storageconfig

import app.log2.Logger
import statistics.Statistics

/**
 * What the preference store needs from the host: where to log, where to report MMKV faults, the
 * device id those reports carry and the MMKV root directory (null for MMKV's default).
 */
interface StorageConfig {
    val logger: Logger
    val reporter: Statistics
    val deviceId: String
    val rootDir: String?
}
