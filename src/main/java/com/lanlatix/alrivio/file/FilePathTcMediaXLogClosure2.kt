/*
 * Supplies, on each call, the resolved "TCMediaXLog" directory under publicFilesPath, possibly
 * null.
 */
package com.lanlatix.alrivio.file

internal object FilePathTcMediaXLogClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("TCMediaXLog", FilePath.publicFilesPath).resolve()
    }
}
