package com.lanlatix.frame.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import inject.InputMethodUtils

object ClipboardUtil {
    /**
     * Closes the soft keyboard that [view]'s window shows.
     */
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard(view: View) = InputMethodUtils.hideKeyboard(view)

    fun showKeyboard(view: View) = InputMethodUtils.showSoftInput(view, 0L)

    /**
     * [timestamp] as the app shows dates.
     */
    fun formatDate(timestamp: Long): String = com.lanlatix.frame.util.formatDate(timestamp)

    /**
     * A birthday, kept as a timestamp, as the app shows dates.
     */
    fun formatYYYYMMDDToBirthdayStr(birthday: Long): String = formatDate(birthday)

    /** Puts the icon [id] at the end of [textView]. */
    fun setTextDrawable(textView: androidx.appcompat.widget.AppCompatTextView, id: Int) = setEndDrawable(textView, id)

    /** Full years since [birthday]. */
    fun getAge(birthday: Long): Int = media.getAge(birthday)

    /** Copies [text] to the clipboard; false when the clipboard refused it. */
    fun copyText(label: CharSequence?, text: CharSequence?): Boolean = copyToClipboard(label, text)
}
