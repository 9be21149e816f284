/*
 * Turns Linkify's links into taps that reach a callback instead of opening the link.
 */
package com.lanlatix.frame.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Shows [text] with the links [linkMask] (Linkify flags) finds made tappable; a tap hands the link to [onLinkClick].
 */
fun TextView.bindLink(text: String, linkMask: Int, onLinkClick: (String) -> Unit) {
    val spannable = SpannableString(text)
    Linkify.addLinks(spannable, linkMask)
    // Each URLSpan Linkify added is swapped for a ClickableSpan over the same range, keeping its
    // url.
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // Start and end are read first because a removed span no longer has a position.
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(span.url)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    // Without LinkMovementMethod the ClickableSpans get no taps.
    movementMethod = LinkMovementMethod.getInstance()
}
