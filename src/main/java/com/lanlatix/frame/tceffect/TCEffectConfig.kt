package com.lanlatix.frame.tceffect

import app.log2.Logger

/**
 * What the app gives TCEffectManager: the licence key, where the licence file may be fetched
 * from, and the logger for licence results.
 */
interface TCEffectConfig {
    val logEnable: Boolean
    val licenseKey: String?
    val licensePaths: List<String>?
    val logger: Logger?

    /**
     * Maps a licence path before use; null keeps the path as it is.
     */
    fun mapLicensePath(path: String): String?
}
