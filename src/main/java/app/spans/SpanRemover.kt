/*
 * Deletes a whole text region when a span reports a change and that region holds a span of the
 * given type that the predicate accepts.
 */
package app.spans

import android.text.Editable
import android.text.Spannable
import app.span.SpanChangeChecker
import kotlin.reflect.KClass

/**
 * 当 [text] 中亏对某个Span修改时检查是否要移除所在区域
 * @param spanType Span类型
 * @param removePredicate Span移除条件
 */
class SpanRemover<out T : Any>(
    private val spanType: KClass<T>,
    private val removePredicate: (T) -> Boolean
) : BaseSpanWatcher() {

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what is SpanChangeChecker && what.isChanged(text)) {
            val start = text.getSpanStart(what)
            val end = text.getSpanEnd(what)
            val span = text.getSpans(start, end, spanType.java).firstOrNull()
            // Only the first matching span is tested, and only Editable text is edited; on other
            // Spannables nothing is removed.
            if (span != null && removePredicate(span)) {
                (text as? Editable)?.delete(start, end)
            }
        }
    }

}
