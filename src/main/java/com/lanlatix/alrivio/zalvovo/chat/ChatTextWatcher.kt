/*
 * Keeps the chat dialog's send button enabled only while the input has non-whitespace text.
 * beforeTextChanged and onTextChanged are delegated to a reflection proxy that ignores every call,
 * so only afterTextChanged does work.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.lanlatix.frame.ext.isFragmentActive
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ChatTextWatcher(private val dialog: ZalvoVoChatInputDialog) : TextWatcher by noOpTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        // Stops once the dialog is no longer active, before its binding is touched.
        if (!dialog.isFragmentActive()) return
        val text = editable.toString().trim()
        dialog.binding.btnSend.isEnabled = !TextUtils.isEmpty(text)
    }
}

// Handler that ignores every call, used for the TextWatcher methods not overridden above
private object NoOpInvocationHandler : InvocationHandler {
    /**
     * Unit is returned because the TextWatcher methods sent here return nothing.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
}

private fun noOpTextWatcher(): TextWatcher =
    Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher
