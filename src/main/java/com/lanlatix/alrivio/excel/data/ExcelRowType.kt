/*
 * Pairs each row kind, data or title, with a fixed integer code.
 */
package com.lanlatix.alrivio.excel.data

enum class ExcelRowType(val type: Int) {
    DATA(0),
    TITLE(1)
}
