package com.lanlatix.alrivio.search

import android.text.TextWatcher

/**
 * A text watcher that does nothing, for watchers that override only the callbacks they need.
 */
internal fun noOpDelegate(): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: android.text.Editable?) = Unit
}
