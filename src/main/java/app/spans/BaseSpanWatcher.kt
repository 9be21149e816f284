/*
 * Empty SpanWatcher base: the added and removed callbacks do nothing, so subclasses implement only
 * onSpanChanged.
 */
package app.spans

import android.text.SpanWatcher
import android.text.Spannable

/**
 * 基本空实现了 SpanWatcher
 */
abstract class BaseSpanWatcher : SpanWatcher {

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
    }
}
