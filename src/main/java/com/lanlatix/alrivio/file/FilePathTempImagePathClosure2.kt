/*
 * Supplies, on each call, the resolved "temp" directory under privateFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathTempImagePathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("temp", FilePath.privateFilesPath).resolve()
    }
}
