/*
 * Supplies, on each call, the resolved "share_image" directory under publicFilesPath, possibly
 * null.
 */
package com.lanlatix.alrivio.file

internal object FilePathShareImagePathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("share_image", FilePath.publicFilesPath).resolve()
    }
}
