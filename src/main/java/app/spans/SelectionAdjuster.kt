/*
 * Moves a selection endpoint that lands inside a span of the given type to that span's nearer
 * edge. onSpanChanged reacts to SELECTION_START and SELECTION_END moves and remembers each
 * endpoint's last position. It keeps start not after end before applying the new selection.
 */
package app.spans

import android.text.Selection
import android.text.Spannable
import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * 当 [text] 的Selection改变时，根据距离自动调整Selection端点的坐标
 */
class SelectionAdjuster<out T : Any>(private val spanType: KClass<T>) : BaseSpanWatcher() {

    /**
     * Last new position seen for each endpoint; a repeated notification at the same position is
     * skipped.
     */
    private var lastSelectionStart = 0
    private var lastSelectionEnd = 0

    /**
     * True only when 0 ≤ start ≤ end ≤ len; for example (2, 5, 5) passes and (3, 2, 5) fails.
     */
    fun isValidRange(start: Int, end: Int, len: Int): Boolean {
        if (end < start) return false
        if (start > len || end > len) return false
        if (start < 0 || end < 0) return false
        return true
    }

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what == Selection.SELECTION_END && lastSelectionEnd != nstart) {
            lastSelectionEnd = nstart
            val span = text.getSpans(nstart, nend, spanType.java).firstOrNull()
            if (span != null) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                // For a span 5..10, an end moved to 6 snaps to 5 (distance 1 < 4), and one moved
                // to 8 snaps to 10 (2 < 3). Equal distances pick the span's end.
                val selectionEnd = if (abs(lastSelectionEnd - end) > abs(lastSelectionEnd - start)) {
                    start
                } else {
                    end
                }
                // Start is clamped to the new end so the range never inverts.
                val selectionStart = Selection.getSelectionStart(text).coerceAtMost(selectionEnd)
                if (isValidRange(selectionStart, selectionEnd, text.length)) {
                    Selection.setSelection(text, selectionStart, selectionEnd)
                }
            }
        }

        if (what == Selection.SELECTION_START && lastSelectionStart != nstart) {
            lastSelectionStart = nstart
            val span = text.getSpans(nstart, nend, spanType.java).firstOrNull()
            if (span != null) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val selectionStart = if (abs(lastSelectionStart - end) > abs(lastSelectionStart - start)) {
                    start
                } else {
                    end
                }
                // Mirror of the end case: end is raised to at least the new start.
                val selectionEnd = Selection.getSelectionEnd(text).coerceAtLeast(selectionStart)
                if (isValidRange(selectionStart, selectionEnd, text.length)) {
                    Selection.setSelection(text, selectionStart, selectionEnd)
                }
            }
        }
    }
}
