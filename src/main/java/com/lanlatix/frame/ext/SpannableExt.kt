package com.lanlatix.frame.ext

import android.text.Spannable

/**
 * Sets [what] over start until end, skipping a range outside the text (e.g. a start of -1 when a
 * searched word is missing) instead of throwing.
 */
fun Spannable.applySpan(what: Any, start: Int, end: Int, flags: Int) = safeSetSpan(what, start, end, flags)

/**
 * The same span setters for callers that pass the spannable as the first argument.
 */
object SpannableExt {
    @JvmStatic
    fun applySpan(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int) =
        spannable.safeSetSpan(what, start, end, flags)

    @JvmStatic
    fun setSpanSafely(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int) =
        spannable.safeSetSpan(what, start, end, flags)

    @JvmStatic
    fun safeSetSpan(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int) =
        spannable.safeSetSpan(what, start, end, flags)
}
