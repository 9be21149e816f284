/*
 * Resolves the "wedding" subfolder of FilePath's public files path on each call.
 */
package com.lanlatix.frame.storage.file

internal object FilePathWeddingPathClosure2 : () -> String {
    override fun invoke(): String =
        FilePath.PathBuilder("wedding", FilePath.publicFilesPathOf(FilePath.instance)).resolve()
}
