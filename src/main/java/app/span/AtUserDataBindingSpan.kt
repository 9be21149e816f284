/*
 * Renders a user mention into a Spannable and later detects whether it was edited. render lays
 * three spans over one range: this object, a color span and a click span. toSpannableString builds
 * the display text and renders over all of it. isChanged finds the range through the object span
 * and compares its text with getDisplayText.
 */
package app.span

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lanlatix.frame.ext.StringExt
import com.lanlatix.frame.ext.safeSetSpan as applySpan
import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.SerializedName

data class AtUserDataBindingSpan(
    @SerializedName("uid") val uid: Long,
    @SerializedName("name")
    private val name: String
) : DataBindingSpan(DataBindingSpanType.AT_USER) {

    var onClickAction: (() -> Unit)? = null
    var color: Int? = null

    override fun render(spannable: Spannable, startIndex: Int, endIndex: Int) {
        // Attaching this object itself is what lets isChanged locate the mention later.
        spannable.applySpan(this, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // An unset color falls back to a fixed default.
        spannable.applySpan(
            ForegroundColorSpan(
                color ?: Color.parseColor("#00DFD6")
            ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.applySpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickAction?.invoke()
                }

                // Left empty so the mention keeps its own color and gets no underline.
                override fun updateDrawState(ds: TextPaint) {

                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun toSpannableString(): SpannableString {
        return SpannableString(getDisplayText()).also {
            render(it, 0, it.length)
        }
    }

    override fun isChanged(text: Spannable): Boolean {
        val start = text.getSpanStart(this)
        val end = text.getSpanEnd(this)
        // Text this span was never attached to reports false.
        if (start < 0 || end < 0) {
            return false
        }
        return text.subSequence(start, end).toString() != getDisplayText()
    }

    /**
     * The trailing space is inside the range that isChanged compares.
     */
    fun getDisplayText(): CharSequence = StringExt.formatName("@$name") + " "
}
