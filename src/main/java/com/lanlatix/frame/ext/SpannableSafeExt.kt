package com.lanlatix.frame.ext

import android.text.Spannable

/**
 * setSpan that ignores a range outside the text instead of throwing.
 */
fun Spannable.safeSetSpan(what: Any, start: Int, end: Int, flags: Int) {
    if (start < 0 || end > length || start > end) return
    setSpan(what, start, end, flags)
}
