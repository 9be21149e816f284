/*
 * Supplies, on each call, the resolved "sp" directory under privateFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathSpPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("sp", FilePath.privateFilesPath).resolve()
    }
}
