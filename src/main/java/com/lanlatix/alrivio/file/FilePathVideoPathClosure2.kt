/*
 * Supplies, on each call, the resolved "video" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathVideoPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("video", FilePath.publicFilesPath).resolve()
    }
}
