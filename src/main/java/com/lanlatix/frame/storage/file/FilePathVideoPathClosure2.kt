/*
 * Resolves the "video" subfolder of FilePath's public files path on each call.
 */
package com.lanlatix.frame.storage.file

internal object FilePathVideoPathClosure2 : () -> String {
    override fun invoke(): String =
        FilePath.PathBuilder("video", FilePath.publicFilesPathOf(FilePath.instance)).resolve()
}
