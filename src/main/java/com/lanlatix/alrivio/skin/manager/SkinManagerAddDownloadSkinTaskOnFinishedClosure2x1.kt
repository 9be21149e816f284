/*
 * Completion step for a finished download. It unzips the package, then passes the zip path to
 * success or the unzip error to failed; a null callback is simply skipped.
 */
package com.lanlatix.alrivio.skin.manager

import kotlinx.coroutines.CoroutineScope
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import skininfo.SkinInfo

internal class SkinManagerAddDownloadSkinTaskOnFinishedClosure2x1(
    private val manager: SkinManager,
    private val skinInfo: SkinInfo,
    private val savePath: String,
    private val success: ((String) -> Unit)?,
    private val failed: ((ErrorInfo) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val res = manager.unzipSkinPackage(skinInfo, savePath)) {
            is Resource.Success -> success?.invoke(res.data)
            is Resource.Failure -> {
                failed?.invoke(res.error)
            }
        }
    }
}
