/*
 * Watches the AI chat input. All TextWatcher methods except afterTextChanged are delegated to a
 * dynamic proxy backed by NoOpInvocationHandler, so only that callback does any work.
 */
package com.lanlatix.alrivio.message.ai

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import java.lang.reflect.Proxy

// Enables the send button only for non-empty input and cuts the input to 200 characters
class InputLimitWatcher(
    private val dialog: ChatAISessionDetailDialog
) : TextWatcher by Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader, arrayOf(TextWatcher::class.java),
    NoOpInvocationHandler
) as TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        if (length > 0) {
            dialog.binding.btnSend.isEnabled = true
        } else {
            dialog.binding.btnSend.isEnabled = false
        }
        if (length > 200) {
            // setText fires this callback again with exactly 200 characters, which ends the
            // trimming; the caret is then moved to the end.
            dialog.binding.etInput.setText(s.subSequence(0, 200))
            Selection.setSelection(dialog.binding.etInput.text, 200)
        }
    }

}
