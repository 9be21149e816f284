/*
 * Supplies, on each call, the resolved "rocket" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathRocketPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("rocket", FilePath.publicFilesPath).resolve()
    }
}
