/*
 * Defines a suspending export of rows into a named sheet and file that yields a Result2 of String.
 */
package com.lanlatix.alrivio.module.excel

import com.lanlatix.frame.base2.ServiceProvider
import excel.ExcelRow
import app.settings.Result2

interface IExcelService : ServiceProvider<IExcelService> {
    suspend fun exportExcel(fileName: String, sheetName: String, rows: List<ExcelRow>): Result2<String>
}
