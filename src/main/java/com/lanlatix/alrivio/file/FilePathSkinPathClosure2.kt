/*
 * Supplies, on each call, the resolved "skin" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathSkinPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("skin", FilePath.publicFilesPath).resolve()
    }
}
