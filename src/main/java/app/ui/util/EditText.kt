/*
 * Resizes only an EditText's hint by covering its whole text with an absolute size span.
 */
package app.ui.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import com.lanlatix.frame.ext.applySpan

fun EditText.setHintTextSize(size: Int) {
    val ss = SpannableStringBuilder(hint)  //定义hint的值
    // The false flag makes size a pixel value, not dp.
    ss.applySpan(AbsoluteSizeSpan(size, false), 0, ss.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    hint = ss
}
