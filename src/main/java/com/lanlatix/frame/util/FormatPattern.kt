package com.lanlatix.frame.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date patterns for [toString].
 */
object FormatPattern {
    const val YYYY_MM = "yyyy-MM"
}

/**
 * This time in milliseconds written with a [FormatPattern] pattern in the device's time zone.
 */
fun Long.toString(pattern: String): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(this))
