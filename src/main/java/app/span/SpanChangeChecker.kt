/*
 * Contract for checking whether a span's text was altered.
 */
package app.span

import android.text.Spannable

interface SpanChangeChecker {
    fun isChanged(text: Spannable): Boolean
}
