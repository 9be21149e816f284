/*
 * Supplies, on each call, the resolved "wedding" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathWeddingPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("wedding", FilePath.publicFilesPath).resolve()
    }
}
