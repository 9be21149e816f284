/*
 * Supplies, on each call, the resolved "virtualAppConfigPath" directory under privateFilesPath,
 * which may be null.
 */
package com.lanlatix.alrivio.file

internal object FilePathVirtualAppConfigPathClosure2 : () -> String? {
    override fun invoke(): String? {
        return FilePath.DirPath("virtualAppConfigPath", FilePath.privateFilesPath).resolve()
    }
}
