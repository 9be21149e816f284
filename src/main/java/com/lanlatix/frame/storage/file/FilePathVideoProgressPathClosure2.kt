/*
 * Resolves the "video_progress" subfolder of FilePath's public files path on each call.
 */
package com.lanlatix.frame.storage.file

internal object FilePathVideoProgressPathClosure2 : () -> String {
    override fun invoke(): String =
        FilePath.PathBuilder("video_progress", FilePath.publicFilesPathOf(FilePath.instance)).resolve()
}
