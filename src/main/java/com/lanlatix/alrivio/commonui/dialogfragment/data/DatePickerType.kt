package com.lanlatix.alrivio.commonui.dialogfragment.data

/**
 * Description 日期选择类型
 */
enum class DatePickerType {
    /**
     * Picks year, month and day only; YMDHM also picks hour and minute.
     */
    YMD,
    YMDHM;
}
