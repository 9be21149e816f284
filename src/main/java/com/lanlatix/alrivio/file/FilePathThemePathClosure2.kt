/*
 * Supplies, on each call, the resolved "theme" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathThemePathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("theme", FilePath.publicFilesPath).resolve()
    }
}
