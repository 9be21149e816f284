/*
 * Shows the users who liked a moment as comma-separated tappable names, cut down to maxLines with
 * a liked label when they overflow. setContent builds the full name text, then refreshes at once
 * or waits for the first global layout, depending on whether a width has been measured; onLayout
 * also triggers the refresh. ellipsizeText rebuilds the text from the current Layout and uses
 * trimToWidth on the last visible line. applyLikeSpans then attaches one ClickableSpan per
 * comma-separated segment, which reports that user's uid to the registered LikeClickListener. The
 * like icon is a start compound drawable for one user and a DrawableSpan at index 0 for several.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.DrawableSpan
import com.lanlatix.frame.ext.safeSetSpan as setSpanTo
import com.lanlatix.alrivio.moment.R
import momentdata.MomentUserItem
import viewutil.ViewVisibilityUtils

class MomentLikeTextView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * First positive measured width, recorded once by onMeasure or WidthMeasureListener; while it
     * is 0, setContent defers the refresh to the next global layout.
     */
    private var viewWidth: Int = 0
    /**
     * Number of users from the last non-empty setContent; above 1, ellipsizeText puts the icon
     * span over index 0 instead of using a compound drawable.
     */
    private var likeCount: Int = 0
    private var likeClickListener: LikeClickListener? = null
    private var likeUsers: List<MomentUserItem>? = null
    /**
     * Formatted like-count string plus spacer, appended after the trimmed last line;
     * refreshLikeText treats text ending with it as already ellipsized.
     */
    private var likedLabel: String = ""
    private var likeIcon = ResourceUtils.getDrawable(R.drawable.moment_like_name_ic)!!
    private var nameText = ""
    private var spacer = " "

    interface LikeClickListener {
        fun onLikeClick(uid: Long?)
    }

    init {
        movementMethod = textutil.TextMovement.instance()
    }

    fun setOnLikeClickListener(listener: LikeClickListener) {
        this.likeClickListener = listener
    }

    /**
     * Each call starts by clearing the text; a null or empty list hides the view and returns
     * before likeUsers is replaced.
     */
    fun setContent(likeUsers: List<MomentUserItem>?, followNumber: Long) {
        text = ""
        if (likeUsers.isNullOrEmpty()) {
            likeCount = 0
            ViewVisibilityUtils.gone(this)
            return
        }
        ViewVisibilityUtils.visible(this)
        this.likeUsers = likeUsers
        // setCompoundDrawablesRelative, unlike the WithIntrinsicBounds variant, draws with the
        // bounds already set, so they are sized to the intrinsic size here.
        likeIcon.setBounds(0, 0, likeIcon.intrinsicWidth, likeIcon.intrinsicHeight)
        if (likeUsers.size == 1) {
            setCompoundDrawablesRelative(likeIcon, null, null, null)
        } else {
            setCompoundDrawablesRelative(null, null, null, null)
        }

        likeCount = likeUsers.size
        val count = likeUsers.size

        val builder = StringBuilder()
        this.likedLabel = "${ResourceUtils.getString(R.string.moment_item_name_liked, followNumber)}${spacer}"
        // These leading spaces reserve room for the icon span at index 0, and the first name's
        // click span starts at the first non-space character.
        builder.append(" ")
        builder.append(" ")
        builder.append(" ")
        builder.append(" ")
        for (i in 0..likeUsers.size - 1) {
            // A user with no name appends nothing, matching the zero-length span given to it.
            builder.append(likeUsers[i]?.userInfo?.name?.replace(" ", " ") ?: "")
            if (i < likeUsers.size - 1) {
                builder.append(",")
            }
        }

        nameText = builder.toString()
        text = nameText
        // Ellipsizing needs a Layout built at the real width, so this either runs now or waits for
        // the global layout listener.
        refreshWhenMeasured()
    }

    fun ellipsizeText() {
        val mLayout = layout ?: return
        val layout: Layout = mLayout
        val maxLines = maxLines
        val lineCount = layout.lineCount
        val drawableSpan = DrawableSpan(likeIcon)
        val builder = StringBuilder()
        builder.append(" ")
        builder.append(" ")
        if (lineCount > maxLines) {
            for (lineIndex in 0..maxLines - 1) {
                val lineStart = layout.getLineStart(lineIndex)
                val lineEnd = layout.getLineEnd(lineIndex)
                // A negative offset aborts the whole rebuild and leaves the current text as it is.
                if (!(lineStart < 0 || lineEnd < 0)) {
                    val line = text.subSequence(lineStart, lineEnd).toString()
                    if (lineIndex < maxLines - 1){
                        builder.append(line)
                    }else{
                        builder.append(trimToWidth(line))
                        builder.append(likedLabel)
                    }
                } else {
                    return
                }
            }

            // Comma positions come from the rebuilt string, so only the users whose segments still
            // appear, counted from the first, get a span.
            val span = SpannableStringBuilder(builder)
            val commaList = findCommaIndices(builder.toString())
            applyLikeSpans(commaList, span)
            if (likeCount > 1) {
                span.setSpanTo(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            text = span
        } else {
            // Everything fits, so the full nameText keeps its spans and icon; since it does not
            // end with likedLabel, later layouts pass through here again.
            val commaList = findCommaIndices(nameText)
            val span = SpannableStringBuilder(nameText)
            applyLikeSpans(commaList, span)

            val icon = DrawableSpan(likeIcon)
            if (likeCount > 1 ){
                span.setSpanTo(icon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            text = span
        }
    }

    // Cuts the line at the last comma whose trailing part is wider than the liked label
    private fun trimToWidth(text : String) : String{
        // Example: line "    Ann,Bo,Cy" has commas at 7 and 10; if ",Cy" is wider than likedLabel
        // the result is "    Ann,Bo". With no comma, or no suffix wide enough, the index stays 0
        // and an empty string is returned.
        val indices = findCommaIndices(text)
        // This local holds the label's pixel width, not the view's width.
        val viewWidth = paint.measureText(likedLabel)
        var finalStartIndex = 0
        for (startIndex in indices.size - 1 downTo 0) {
            val commaIndex = indices[startIndex]
            val substring = text.substring(commaIndex, text.length)
            val measureText = paint.measureText(substring)
            if (measureText > viewWidth){
                finalStartIndex = commaIndex
                break
            }
        }
        return text.substring(0, finalStartIndex)
    }

    /**
     * Returns every ',' position in ascending order; the list is empty for text with no comma or
     * for an empty string.
     */
    private fun findCommaIndices(text: String): List<Int> {
        val commaIndices = mutableListOf<Int>()
        for (i in 0..text.length - 1) {
            if (text[i] == ',') {
                commaIndices.add(i)
            }
        }
        return commaIndices
    }

    // Puts one clickable span per liked user name, each starting after the preceding comma
    private fun applyLikeSpans(indexNumbers: List<Int>, spannedStr: SpannableStringBuilder) {
        // A count of size commas gives size + 1 segments, which is why the loop runs over 0..size
        // inclusive.
        val size = indexNumbers.size
        for (index in 0..size) {
            // Segment 0 starts at the first non-space character, raised to at least 1 so index 0
            // stays free for the icon; all-space text, where indexOfFirst returns -1, also gives
            // 1. Segment k starts at the index of comma k-1.
            val startIndex = if (index < 1) {
                spannedStr.indexOfFirst { it != ' ' }.coerceAtLeast(1)
            } else {
                indexNumbers[index - 1]
            }
            // Each segment gets its own span instance so that it carries one uid; the underline is
            // switched off and the rest of the link styling from super is kept.
            val likeClickSpan = object : ClickableSpan() {
                private var uid: Long? = 0

                fun setUid(uid: Long?) {
                    this.uid = uid
                }

                override fun onClick(v: View) {
                    likeClickListener?.onLikeClick(uid)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            // Segments beyond the known users get no span. Example: "    Ann,Bo" has commas [7];
            // segment 0 spans 4..7 and segment 1 spans 7..9, both inside length 10.
            if (index < (likeUsers?.size ?: 0)) {
                val endIndex = startIndex + (likeUsers?.get(index)?.userInfo?.name?.length ?: 0)
                likeClickSpan.setUid(likeUsers?.get(index)?.userInfo?.uid)
                var trueEndIndex = endIndex
                // The end is clamped into 0..length-1 so the span stays within the text.
                if (trueEndIndex >= spannedStr.length){
                    trueEndIndex = spannedStr.length - 1
                }
                if (trueEndIndex < 0){
                    trueEndIndex = 0
                }
                spannedStr.setSpanTo(likeClickSpan, startIndex, trueEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            if (index == size) {
                return
            }
        }
    }

    /**
     * Each call made before a width is known adds a new WidthMeasureListener, which removes itself
     * on its first callback.
     */
    private fun refreshWhenMeasured() {
        if (viewWidth <= 0) {
            viewTreeObserver.addOnGlobalLayoutListener(WidthMeasureListener(this))
        } else {
            refreshLikeText()
        }
    }

    private fun refreshLikeText() {
        val currText = text.toString()
        // Text ending with likedLabel, or empty text, is skipped so relayouts do not ellipsize
        // twice.
        if (TextUtils.isEmpty(currText) || currText.endsWith(likedLabel)) return
        ellipsizeText()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        refreshLikeText()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first positive width is kept; later size changes do not update viewWidth.
        if (viewWidth <= 0 && measuredWidth > 0) {
            viewWidth = measuredWidth
        }
    }

    /**
     * Holds the view so that the callback can write its private viewWidth; after unregistering, it
     * stores the measured width and runs refreshLikeText.
     */
    private class WidthMeasureListener(private val view: MomentLikeTextView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.viewWidth = view.measuredWidth
            view.refreshLikeText()
        }
    }
}
