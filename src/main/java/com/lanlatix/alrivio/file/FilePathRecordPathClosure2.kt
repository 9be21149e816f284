/*
 * Supplies, on each call, the resolved "record" directory under publicFilesPath, possibly null.
 */
package com.lanlatix.alrivio.file

internal object FilePathRecordPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("record", FilePath.publicFilesPath).resolve()
    }
}
