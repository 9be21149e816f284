/*
 * Helpers that put data-binding spans into text and let an EditText delete them as whole units.
 * applySpans renders each span onto a copy of the text. init clears an AppCompatEditText, installs
 * an editable factory built for the span type, and hooks the delete key so that selectSpanAtCursor
 * first widens the selection to the span just before the cursor.
 */
package com.lanlatix.frame.commonui.text

import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.span.DataBindingSpan
import app.span.SpannableEditableFactory as SpanEditableFactory
import app.span.DataBindingSpan as SpanSource
import app.spans.SpanRemover as SpanEditFilter
import app.spans.SelectionAdjuster as SpanTypeMatcher

object DataBindingSpanHelper {

    fun applySpans(text: CharSequence, vararg spans: SpanSource): Spannable {
        val spannable = SpannableStringBuilder(text)
        spans.forEach {
            // Each span renders itself over its own start and end, which must fall within the
            // text.
            it.render(spannable, it.start, it.end)
        }
        return spannable
    }

    fun init(editText: AppCompatEditText) {
        editText.setText(null)
        editText.setEditableFactory(
            SpanEditableFactory(
                SpanTypeMatcher(SpanSource::class), SpanEditFilter(SpanSource::class) { true }
            )
        )
        editText.setOnKeyListener { v, keyCode, event ->
            // 删除键按下时先选中光标前的整个 span
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                selectSpanAtCursor((v as EditText).text)
            }
            // Returning false lets the EditText still handle the key, so the default delete
            // removes the selection just widened.
            false
        }
    }

    fun toSpannable(span: SpanSource): Spannable {
        return span.toSpannableString()
    }

    fun selectSpanAtCursor(spannable: Spannable): Boolean {
        val selectionStart = Selection.getSelectionStart(spannable)
        val selectionEnd = Selection.getSelectionEnd(spannable)
        // Picks the span that ends exactly at the selection start: with a span over "@Ann" at 3..7
        // and the cursor at 7, the selection becomes 3..7.
        val selectedDataBindingSpan = spannable.getSpans(selectionStart, selectionEnd, DataBindingSpan::class.java)
            .firstOrNull { span -> spannable.getSpanEnd(span) == selectionStart }
        selectedDataBindingSpan?.also { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // The result is true only when the selection was a bare cursor before widening; an
            // existing range still gets widened but reports false.
            val isSelected = selectionStart == selectionEnd
            Selection.setSelection(spannable, start, end)
            return isSelected
        }
        return false
    }

}
