/*
 * Supplies, on each call, the resolved "video_progress" directory under publicFilesPath, which may
 * be null.
 */
package com.lanlatix.alrivio.file

internal object FilePathVideoProgressPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("video_progress", FilePath.publicFilesPath).resolve()
    }
}
