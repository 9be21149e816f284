/*
 * Supplies, on each call, the resolved "take_photo" directory under publicFilesPath, possibly
 * null.
 */
package com.lanlatix.alrivio.file

internal object FilePathTakePhotoImagePathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("take_photo", FilePath.publicFilesPath).resolve()
    }
}
