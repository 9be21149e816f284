/*
 * Row kinds for Excel export, each carrying its integer code.
 */
package com.lanlatix.alrivio.module.excel.data

enum class ExcelRowType(val type: Int) {
    DATA(0), //普通数据
    TITLE(1), //标题
}
