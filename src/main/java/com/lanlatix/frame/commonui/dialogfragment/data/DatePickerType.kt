/*
 * Picks which date fields a wheel date picker shows.
 */
package com.lanlatix.frame.commonui.dialogfragment.data

enum class DatePickerType {
    YMD,
    YMDHM,
}
