/*
 * Supplies, on each call, the resolved "web" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathWebPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("web", FilePath.publicFilesPath).resolve()
    }
}
