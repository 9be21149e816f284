/*
 * Enumerates four report types by name only; the constants carry no values.
 */
package com.lanlatix.frame.statistics

enum class ReportType {
    FIREBASE,
    FACEBOOK,
    APPFLY,
    WENEXT
}
