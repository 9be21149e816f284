package com.lanlatix.alrivio.excel

import app.settings.Result2
import com.lanlatix.alrivio.module.excel.IExcelService
import excel.ExcelRow

/**
 * The excel feature's service that ExcelModule loads through ServiceLoader: a web page's rows
 * saved as a sheet by the feature's [ExcelManager].
 */
class ExcelServiceImpl : IExcelService {

    override val service: IExcelService
        get() = this

    override suspend fun exportExcel(fileName: String, sheetName: String, rows: List<ExcelRow>): Result2<String> =
        getExcelManager().save(fileName, sheetName, rows)
}
