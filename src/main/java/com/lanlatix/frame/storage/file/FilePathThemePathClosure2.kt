/*
 * Resolves the "theme" subfolder of FilePath's public files path on each call.
 */
package com.lanlatix.frame.storage.file

internal object FilePathThemePathClosure2 : () -> String {
    override fun invoke(): String =
        FilePath.PathBuilder("theme", FilePath.publicFilesPathOf(FilePath.instance)).resolve()
}
