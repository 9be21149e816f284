/*
 * Supplies, on each call, the resolved "xlog" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathReleaseXlogPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("xlog", FilePath.publicFilesPath).resolve()
    }
}
