package app.span

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Each call attaches the given NoCopySpans across the whole new text, from 0 to length.
 */
class SpannableEditableFactory(private vararg val spans: NoCopySpan) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        val builder = SpannableStringBuilder.valueOf(source)
        // With INCLUSIVE_INCLUSIVE, text typed at either end stays inside these spans.
        spans.forEach { builder.setSpan(it, 0, source.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        return builder
    }
}
