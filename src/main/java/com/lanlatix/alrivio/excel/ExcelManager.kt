/*
 * Writes rows to a single-sheet workbook with the jxl library on Dispatcher.default, returning the
 * file path as Success or a Failure otherwise. The target file is created first, and the call
 * fails early if it still does not exist. Each row's list index becomes its sheet row. Title rows
 * get bold, centred, grey-backed bordered labels, data rows get thin-bordered cells, and a row of
 * any other type is left empty. The workbook is closed in finally whether writing succeeded or
 * not.
 */
package com.lanlatix.alrivio.excel

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.excel.data.ExcelRowType
import jxl.Workbook
import jxl.WorkbookSettings
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook
import app.log2.Logger2 as Logger
import excel.ExcelRow
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import kotlinx.coroutines.withContext
import java.io.File

class ExcelManager : ExcelWriter {

    companion object {
        private const val TAG = "tag_excel"

        private const val DATA_FORMAT = "UTF-8"
    }

    override suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Resource<String> = withContext(Dispatcher.default) {
        val file = File(filePath)
        FileUtils.createFile(file)
        // The result of createFile is ignored, so this existence check is the only failure test
        // before writing.
        if (!FileUtils.exists(file)) {
            return@withContext Resource.Failure(ErrorInfo())
        }

        // Declared outside try so finally can close it; it stays null if createWorkbook throws.
        var workbook: WritableWorkbook? = null

        try {
            val titleFormat = WritableCellFormat(WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD)).apply {
                setAlignment(Alignment.CENTRE)
                setBorder(Border.ALL, BorderLineStyle.THIN)
                setBackground(Colour.GRAY_25)
            }

            val normalFormat = WritableCellFormat(WritableFont(WritableFont.ARIAL, 10)).apply {
                setBorder(Border.ALL, BorderLineStyle.THIN)
            }

            val settings = WorkbookSettings().apply {
                encoding = DATA_FORMAT
            }
            // Workbook是Excel应用程序的对象
            workbook = Workbook.createWorkbook(file, settings)
            // 创建Excel工作表
            val sheet = workbook.createSheet(sheetName, 0)

            data.forEachIndexed { rowIndex, row ->
                val contentRowData = row.data
                val rowType = row.type
                if (rowType == ExcelRowType.TITLE.type) {
                    contentRowData.forEachIndexed { columnIndex, column ->
                        sheet.addCell(Label(columnIndex, rowIndex, column, titleFormat))
                    }
                } else if (rowType == ExcelRowType.DATA.type) {
                    // A value that parses as a double, such as "3.5", becomes a numeric cell; text
                    // such as "abc" stays a label.
                    contentRowData.forEachIndexed { index, value ->
                        sheet.addCell(value.toDoubleOrNull()?.let {
                            jxl.write.Number(index, rowIndex, it, normalFormat)
                        } ?: Label(index, rowIndex, value, normalFormat))
                    }
                }
            }
            // Cells reach the file only at write(); an exception before this point yields a
            // Failure.
            workbook.write()
            Resource.Success(filePath)
        } catch (e: Exception) {
            // Any jxl or IO error is logged and wrapped, so callers get a Failure instead of an
            // exception.
            Logger.d(TAG, "e:$e")
            Resource.Failure(ErrorInfo(exception = e))
        } finally {
            try {
                workbook?.close()
            } catch (e: Exception) {
                // 关闭失败时忽略
            }
        }
    }
}
