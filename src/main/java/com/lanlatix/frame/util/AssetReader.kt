package com.lanlatix.frame.util

import java.io.IOException

object AssetReader {

    /**
     * The whole asset as UTF-8 text; null when it is missing or cannot be read.
     */
    fun readAssetAsString(fileName: String): String? {
        return try {
            AppUtil.appContext().assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }
    }
}
