package com.lanlatix.alrivio.excel

import excel.ExcelRow
import app.settings.Result2 as Resource

/**
 * Writes rows into a sheet of an Excel file, as [ExcelManager] does.
 */
interface ExcelWriter {
    /**
     * Saves [data] as the sheet [sheetName] of the file at [filePath]; succeeds with the path.
     */
    suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Resource<String>
}
