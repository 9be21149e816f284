/*
 * Supplies, on each call, the resolved "xlogz" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathXlogZipPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("xlogz", FilePath.publicFilesPath).resolve()
    }
}
