package com.lanlatix.alrivio.backpack.dialog

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Refreshes the confirm button after each edit; the other callbacks go to a proxy that does nothing.
 */
class ConfirmButtonTextWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    InvocationHandler { _, _, _ -> }
) as TextWatcher {

    // Fires after every edit, including programmatic ones, so the button state follows the text.
    // The proxied before and on-change callbacks return nothing.
    override fun afterTextChanged(s: Editable) {
        dialog.updateConfirmBtnStatus()
    }
}
