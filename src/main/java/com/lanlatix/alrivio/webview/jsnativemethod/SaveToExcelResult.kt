/*
 * Codes sent to the page for an Excel save: 0 failed, 1 succeeded.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

enum class SaveToExcelResult(val result : Int) {
    FAILED(0),
    SUCCESS(1)
}
