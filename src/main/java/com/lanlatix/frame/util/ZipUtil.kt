package com.lanlatix.frame.util

import java.io.File

/**
 * Zip packages under the name callers use.
 */
object ZipUtil {

    /**
     * Extracts [zipFile] into [targetDir]; false when the package could not be read or written out.
     */
    fun unzip(zipFile: File, targetDir: File): Boolean = unzipFile(zipFile, targetDir)
}
