/*
 * Handles the "saveToExcel" bridge call on a background coroutine. It builds a target path by
 * appending the requested file name to FilePath.filePath and refuses any path that does not
 * resolve inside that folder. It then passes the title and rows to the exporter and resolves the
 * callback with a result code, adding the path on success. With a null callback the outcome is not
 * reported.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.excel.ExcelModule as ExcelExporter
import com.lanlatix.alrivio.file.FilePath
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import app.report.callback.ReportCallback as JSCallback
import app.report.handler.ReportHandler as JSNativeMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class SaveToExcelJSNativeMethod : JSNativeMethod<SaveToExcelRequest, SaveToExcelResponse> {
    override val methodName: String = "saveToExcel"

    override fun handle(data: SaveToExcelRequest, callback: JSCallback<SaveToExcelResponse>?) {
        CoroutineScope(Dispatcher.background()).launch {
            val filePath = FilePath.filePath + data.fileName
            // A file name such as "../x.xlsx" resolves outside the base folder, so the export is
            // never attempted and FAILED is returned.
            if (!isInsideBaseFolder(FilePath.filePath ?: "", filePath)) {
                callback?.resolve(SaveToExcelResponse(SaveToExcelResult.FAILED.result))
                return@launch
            }
            val title = data.title
            val data = data.data
            val result = ExcelExporter.exportExcel(filePath, title, data)
            Logger.e("tag_web_view", "save excel $filePath error:", result)
            if (result is Resource2.Success) {
                callback?.resolve(SaveToExcelResponse(SaveToExcelResult.SUCCESS.result , filePath))
            } else if (result is Resource2.Failure) {
                callback?.resolve(SaveToExcelResponse(SaveToExcelResult.FAILED.result))
            }
        }
    }

    /**
     * Returns true only when filePath resolves to something strictly below the base directory; any
     * exception from resolving the paths yields false.
     */
    private fun isInsideBaseFolder(basePath: String, filePath: String): Boolean {
        return runCatching {
            // A base ending in a separator is itself the folder, so "/data/out/" stays
            // "/data/out". Otherwise its parent is used, so "/data/out/pre" becomes "/data/out".
            val baseDir = if (basePath.isEmpty() || basePath.endsWith(File.separator) || basePath.endsWith("/")) {
                File(basePath).canonicalFile
            } else {
                (File(basePath).parentFile ?: File("")).canonicalFile
            }
            val target = File(filePath).canonicalFile
            // Appending the separator rejects the base folder itself and siblings such as
            // "/data/out2" when the base is "/data/out".
            target.path.startsWith(baseDir.path + File.separator)
        }.getOrDefault(false)
    }
}
