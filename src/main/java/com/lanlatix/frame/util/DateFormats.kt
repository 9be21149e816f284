/*
 * Stateless text and view helpers. Each one fetches what it needs from AppUtil.getContext() at
 * call time, and the direction-sensitive ones check isRtl() so text and drawables follow the
 * layout direction. The clipboard and keyboard calls swallow exceptions instead of passing them to
 * the caller.
 */
package com.lanlatix.frame.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns true once a clip has been set on the clipboard service, and false when that service is
 * absent or any step throws.
 */
fun copyToClipboard(label: CharSequence?, text: CharSequence?): Boolean {
    return try {
        (AppUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            setPrimaryClip(ClipData.newPlainText(label, text))
        } != null
    } catch (e: Exception) {
        false
    }
}

fun String?.wrapBidi(): String {
    // U+2067 or U+2066 opens a right-to-left or left-to-right isolate and U+2069 closes it, so the
    // string keeps its own direction inside surrounding text; null yields an empty string with no
    // marks.
    val s = if (isRtl()) "\u2067" else "\u2066"
    return if (this != null) s + this + "\u2069" else ""
}

fun getAgeInYears(birthday: Long): Int {
    val date = Date(birthday)
    val now = Calendar.getInstance()
    // A birthday in the future gives 0 instead of a negative age.
    if (now.time.before(Date(birthday))) return 0
    val yearNow = now[Calendar.YEAR]
    val monthNow = now[Calendar.MONTH] + 1
    val dayOfMonthNow = now[Calendar.DAY_OF_MONTH]
    // The same Calendar is reused to split the birthday into fields, so the current values must be
    // read before this line.
    now.time = date
    val yearBirth = now[Calendar.YEAR]
    val monthBirth = now[Calendar.MONTH] + 1
    val dayOfMonthBirth = now[Calendar.DAY_OF_MONTH]
    // Takes the year difference, minus one while this year's birthday is still ahead: birth month
    // 5 day 20 and current month 5 day 10 turn a difference of 24 into 23, while current month 6
    // keeps 24.
    var age = yearNow - yearBirth
    if (monthNow <= monthBirth) {
        if (monthNow == monthBirth) {
            if (dayOfMonthNow < dayOfMonthBirth) age--
        } else {
            age--
        }
    }
    return age
}

/**
 * 格式化时间
 */
fun formatDate(timestamp: Long): String {
    // Uses the device's default time zone; Locale.ENGLISH keeps the digits ASCII whatever the
    // user's locale is.
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(timestamp))
}

/**
 * 隐藏虚拟键盘
 */
fun hideSoftInput(targetView: View) {
    val imm = AppUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        imm.hideSoftInputFromWindow(targetView.windowToken, 0)
    } catch (ignore: Exception) {
    }
}

fun setStartDrawable(textView: AppCompatTextView, @DrawableRes id: Int) {
    // In right-to-left layouts the start edge is the right slot, so the drawable goes there and
    // the other three slots are cleared with 0.
    if (isRtl()) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
    }
}

fun setEndDrawable(textView: AppCompatTextView, @DrawableRes id: Int) {
    if (isRtl()) {
        textView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
    }
}

/**
 * 延迟展示键盘
 */
fun showSoftInputDelayed(targetView: View) {
    // Runs 200 ms later on the view's queue; focus is requested first so the keyboard has a
    // focused view to serve.
    targetView.postDelayed({
        val imm = AppUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            targetView.requestFocus()
            imm.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)
        } catch (ignore: RuntimeException) {
        }
    }, 200L)
}
