package com.lanlatix.alrivio.module.excel

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import excel.ExcelRow
import app.settings.Result2

/**
 * Delegates to whichever service the base module resolves; when the dynamic feature is not loaded,
 * calls reach the stub from createService instead of failing.
 */
object ExcelModule : BaseDynamicModule<IExcelService>(IExcelService::class), IExcelService {
    override val featureName: String
        get() = "excel"

    override fun createService(): IExcelService {
        return object : IExcelService {
            override val service: IExcelService?
                get() = null

            override suspend fun exportExcel(
                fileName: String,
                sheetName: String,
                rows: List<ExcelRow>
            ): Result2<String> {
                // Callers see a failure result rather than an exception while the feature module
                // is not initialised.
                return Result2.Failure(AABModuleNotInitError())
            }

        }
    }

    override suspend fun exportExcel(
        fileName: String,
        sheetName: String,
        rows: List<ExcelRow>
    ): Result2<String> {
        return service.exportExcel(fileName, sheetName, rows)
    }
}
