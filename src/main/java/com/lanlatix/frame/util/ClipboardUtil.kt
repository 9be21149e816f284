package com.lanlatix.frame.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ClipboardUtil {
    /**
     * Closes the soft keyboard that [view]'s window shows.
     */
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
