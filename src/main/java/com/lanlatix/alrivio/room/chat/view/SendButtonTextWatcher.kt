/*
 * Switches the chat input dialog's send button state according to whether the input holds any
 * non-whitespace text.
 */
package com.lanlatix.alrivio.room.chat.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.lanlatix.frame.ext.isFragmentActive
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

// Only afterTextChanged is handled here; the other callbacks go to a no-op proxy.
class SendButtonTextWatcher(private val dialog: ChatInputDialog) : TextWatcher by (Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    InvocationHandler { _, _, _ -> null }
) as TextWatcher) {
    override fun afterTextChanged(s: Editable?) {
        // Edits that arrive once the fragment is no longer active are ignored.
        if (!dialog.isFragmentActive()) return
        // Whitespace counts as empty: "  " passes false, while " a " passes true.
        if (TextUtils.isEmpty(s.toString().trim())) {
            dialog.updateBtnSendAlpha(false)
        } else {
            dialog.updateBtnSendAlpha(true)
        }
    }
}
