/*
 * Watches the search input. It shows the clear button while the text has content, and hides the
 * button and ends the search once the text is blank. Only afterTextChanged is written out; the
 * other TextWatcher callbacks are delegated to a dynamic proxy that does nothing.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import viewutil.hide
import viewutil.show

/**
 * 对输入框的监听
 */
class SearchTextWatcher(private val dialog: InviteSinglePKDialog) : TextWatcher by Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    NoOpInvocationHandler
) as TextWatcher {

    private object NoOpInvocationHandler : InvocationHandler {
        /**
         * Returning null works because every TextWatcher method returns void.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
            return null
        }
    }

    override fun afterTextChanged(s: Editable) {
        val target: View
        // Whitespace-only input counts as empty, so three spaces hide the button and call
        // finishSearch.
        if (s.toString().trim().isEmpty()) {
            target = dialog.binding.clearBtn
            target.hide()
            dialog.finishSearch()
        } else {
            target = dialog.binding.clearBtn
            target.show()
        }
    }
}
