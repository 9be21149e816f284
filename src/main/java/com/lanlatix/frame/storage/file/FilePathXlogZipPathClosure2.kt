/*
 * Resolves the "xlogz" subfolder of FilePath's public files path on each call.
 */
package com.lanlatix.frame.storage.file

internal object FilePathXlogZipPathClosure2 : () -> String {
    override fun invoke(): String =
        FilePath.PathBuilder("xlogz", FilePath.publicFilesPathOf(FilePath.instance)).resolve()
}
