/*
 * Lazily creates one shared ExcelManager and hands it out as ExcelWriter.
 */
package com.lanlatix.alrivio.excel

private val excelManager = lazy {
    ExcelManager()
}

fun getExcelManager(): ExcelWriter = excelManager.value
