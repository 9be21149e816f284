package com.lanlatix.alrivio.room.attr.info

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.Proxy

/**
 * Ends the search once the query is cleared; other callbacks go to a no-op proxy. Serves the
 * online-user list and the room summary's member list alike.
 */
class SearchTextWatcher(private val finishSearch: () -> Unit) : TextWatcher {

    constructor(fragment: RoomOnlineUserFragment) : this(fragment::finishSearch)

    constructor(fragment: RoomSummaryFragment) : this(fragment::finishSearch)

    /**
     * Dynamic proxy implementing TextWatcher whose calls all reach NoOpInvocationHandler.
     */
    private val proxy = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java), NoOpInvocationHandler
    ) as TextWatcher


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        proxy.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        proxy.onTextChanged(s, start, before, count)
    }

    /**
     * Whitespace-only text counts as cleared, so typing spaces also ends the search; non-empty
     * text does nothing here.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.toString().trim().isEmpty()) {
            finishSearch()
        }
    }
}
