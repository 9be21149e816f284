/*
 * Contract for applying a span to a range or building standalone text.
 */
package app.span

import android.text.Spannable
import android.text.SpannableString

interface SpanRenderer {
    fun render(spannable: Spannable, startIndex: Int, endIndex: Int)
    fun toSpannableString(): SpannableString
}
