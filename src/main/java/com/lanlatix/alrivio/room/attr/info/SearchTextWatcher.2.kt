package com.lanlatix.alrivio.room.attr.info

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.Proxy

class SearchTextWatcher(private val fragment: RoomSummaryFragment) : TextWatcher {

    /**
     * Both before and on change callbacks go here, so they do nothing.
     */
    private val proxy: TextWatcher = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        proxy.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        proxy.onTextChanged(s, start, count, after)
    }

    /**
     * Whitespace-only text counts as empty, so typing just spaces also ends the search.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.toString().trim().isEmpty()) {
            fragment.finishSearch()
        }
    }
}
