/*
 * Resolves the "web" subfolder of FilePath's public files path on every call.
 */
package com.lanlatix.frame.storage.file

internal object FilePathWebPathClosure2 : () -> String {
    override fun invoke(): String =
        FilePath.PathBuilder("web", FilePath.publicFilesPathOf(FilePath.instance)).resolve()
}
