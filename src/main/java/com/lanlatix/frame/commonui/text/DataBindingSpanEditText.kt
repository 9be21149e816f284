/*
 * An EditText that, after every text change, inspects the last DeletableSpan in its text. If that
 * span's shouldDelete reports true for the current text, the whole range the span covers is
 * deleted.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import span.DeletableSpan

class DataBindingSpanEditText : AppCompatEditText {

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Nothing is checked when the view has no text object.
        val spanned = this.text ?: return
        "onTextChanged() called with: text = $text, start = $start, lengthBefore = $lengthBefore, lengthAfter = $lengthAfter"
        // Only the last element returned for the whole text is checked, so an earlier deletable
        // span is ignored on this change.
        val lastSpan = spanned.getSpans(0, spanned.length, DeletableSpan::class.java)?.lastOrNull()
        if (lastSpan != null && lastSpan.shouldDelete(spanned)) {
            // Deleting edits the text again, so onTextChanged runs once more and re-checks the new
            // last span.
            spanned.delete(spanned.getSpanStart(lastSpan), spanned.getSpanEnd(lastSpan))
        }
    }

    companion object
}
