/*
 * Watches the chat input: after each edit it enables the send button only when there is text, and
 * in AI sessions it cuts the text to 200 characters. The before-change and on-change callbacks are
 * forwarded to a proxy whose handler does nothing.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

import java.lang.reflect.Proxy

class SessionDetailTextWatcher(private val activity: SessionDetailActivity) : TextWatcher {
    // 空实现的代理，未处理的回调都转发给它
    private val delegate = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            SessionDetailTextWatcherHandler
    ) as TextWatcher

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        activity.binding.sendBtn.isEnabled = length > 0
        // setText re-enters afterTextChanged with the 200-character text, which fails the length
        // check, so the cut does not loop; pasting 250 characters, for example, keeps the first
        // 200.
        if (activity.isAiSession() && length > 200) {
            activity.binding.inputEt.setText(s.subSequence(0, 200))
            // Moves the cursor to position 200, the end of the kept text, after the text is
            // replaced.
            Selection.setSelection(activity.binding.inputEt.text, 200)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = delegate.beforeTextChanged(sequence, start, count, after)

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = delegate.onTextChanged(sequence, start, count, after)
}
