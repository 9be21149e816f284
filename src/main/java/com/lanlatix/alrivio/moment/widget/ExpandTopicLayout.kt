/*
 * Shows a text body cut to a fixed number of lines, with a tappable label that switches between
 * the cut text and the full text. setContent stores the text and builds at once if a width is
 * already known; otherwise it waits for the first global layout, and onMeasure also builds on the
 * first non-zero width. rebuild lays the text out in a StaticLayout at that width. If the text
 * fits in maxLines, the label is hidden. Otherwise the cut text is computed, a line break may be
 * added to the full text to make room for the label, and expand or collapse applies the current
 * state. A click on the label flips the state and then notifies the listener.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.R

class ExpandTopicLayout @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Called from onClick after the view has changed state: onExpand after expand() and onCollapse
     * after collapse().
     */
    interface ExpandStateListener {
        fun onCollapse()
        fun onExpand()
    }

    private var contentTextView: AppCompatTextView? = null
    private var expandTextView: AppCompatTextView? = null
    private var helperTextView: TextView? = null
    private var contentView: View? = null
    private var maxLines: Int = 2
    /**
     * Holds one of the MODE_ constants. It decides which widths getExpandLayoutReservedWidth
     * reserves and whether initViews shows the label.
     */
    private var expandMode: Int = 0
    /**
     * The cut text shown while collapsed. applyLayout sets it either to the whole text or, through
     * computeCollapsedText, to a prefix.
     */
    private var displayText: CharSequence? = null
    /**
     * The whole body. adjustLastLine may append a newline to it, so it can differ from the string
     * passed to setContent.
     */
    private var fullText: String? = null
    private var expanded = false
    /**
     * The first positive width seen. Zero means no layout has happened yet, so setContent defers
     * to a global layout listener.
     */
    private var measuredWidth = 0
    private var contentTextColor = 0
    private var expandTextColor = 0
    private var helperTextSize: Int = 0
    private var expandTextSize: Int = 0
    private var expandLabel: String? = null
    private var collapseLabel: String? = null
    private var listener: ExpandStateListener? = null

    private var ellipsisWidth = 15 //px
    private var lineSpacingAdd = 0f
    private var lineSpacingMult = 1f

    init {
        // Attributes are read before the views are inflated, because initViews applies the sizes,
        // colors, spacing and label read here.
        readAttributes(mContext, attrs)
        initViews()
    }

    /**
     * Width kept free on the last line for the label. Mode 0 counts the ellipsis plus the label
     * text, mode 1 only the ellipsis, mode 2 only the label text, and other modes nothing. For
     * example, a 45px ellipsis and a 60px label in mode 0 give 105.
     */
    private fun getExpandLayoutReservedWidth(): Float {
        val ellipsisWidthPx = when (expandMode) {
            MODE_ALWAYS_SHOW_EXPAND, MODE_ALWAYS_SHOW_EXPAND_ONLY -> ellipsisWidth
            else -> 0
        }
        val labelWidth = when (expandMode) {
            MODE_ALWAYS_SHOW_EXPAND, MODE_ALWAYS_SHOW_HELP ->
                expandTextView!!.paint.measureText(expandLabel)
            else -> 0f
        }
        return ellipsisWidthPx + labelWidth
    }

    private fun setContentTextColor(@ColorInt color: Int) {
        // Transparent is the attribute default and stands for "not set", so the TextView keeps its
        // current color.
        if (color == Color.TRANSPARENT) {
            return
        }
        this.contentTextColor = color
        contentTextView!!.setTextColor(color)
    }

    fun setExpandTextColor(@ColorInt color: Int) {
        if (color == Color.TRANSPARENT) {
            return
        }
        this.expandTextColor = color
        expandTextView!!.setTextColor(color)
    }


    /**
     * Only records the state. It takes effect at the next applyLayout, which calls expand or
     * collapse to match it.
     */
    fun setExpand(expand: Boolean) {
        this.expanded = expand
    }

    fun collapse() {
        expanded = false
        // displayText is only set by applyLayout, so collapse shows the cut text only after a
        // build has run.
        contentTextView!!.maxLines = maxLines
        contentTextView!!.text = displayText
        expandTextView!!.text = expandLabel
    }

    fun expand() {
        expanded = true
        contentTextView!!.maxLines = Int.MAX_VALUE
        contentTextView!!.text = fullText
        expandTextView!!.text = collapseLabel
    }

    /**
     * Computes the collapsed display text that fits into [maxLines] lines.
     */
    fun computeCollapsedText(
        sl: StaticLayout?,
        availableContentWidth: Int
    ) {
        if (sl == null) return
        val paint: TextPaint = contentTextView!!.paint
        // applyLayout calls this only when the layout has more than maxLines lines, so index
        // maxLines - 1 is the last line shown while collapsed.
        val effectiveLines = maxLines

        // last visible line
        var lineStart = sl.getLineStart(effectiveLines - 1)
        var lineEnd = sl.getLineEnd(effectiveLines - 1)
        // These clamps keep both indices inside fullText, so the substring calls stay in range.
        if (lineStart < 0) lineStart = 0
        if (lineEnd > fullText!!.length) lineEnd = fullText!!.length
        if (lineStart > lineEnd) lineStart = lineEnd
        if (lineEnd < 0) return

        val lastVisible = fullText!!.substring(lineStart, lineEnd)
        val lastVisibleWidth = if (lastVisible != null) paint.measureText(lastVisible) else 0f

        // suffix appended after the collapsed text (currently empty)
        val suffix = StringBuilder("")
        val totalWidth = paint.measureText(suffix.toString()) + lastVisibleWidth

        // Shorten lineEnd proportionally if the last line plus suffix is wider than available width
        if (totalWidth > availableContentWidth) {
            // The line is shortened by the same share of characters as the share of width that
            // overflows. For example, a 300px last line of 30 characters in 250px gives an
            // overflow of 50, a ratio of 1/6, and 5 characters cut from lineEnd.
            val overflow = totalWidth - availableContentWidth
            if (lastVisibleWidth != 0f) {
                val ratio = (overflow / lastVisibleWidth) * 1.0f // approximate
                val adjustChars = (ratio * (lineEnd - lineStart)).toInt()
                lineEnd -= adjustChars
            }
        }

        if (lineEnd < 0) return
        // The cut text runs from the start of the body to the adjusted end of the last visible
        // line, and a trailing newline there is dropped.
        val candidate = fullText!!.substring(0, lineEnd)
        displayText = trimTrailingNewline(candidate) + suffix
    }

    /**
     * Read existing attributes
     */
    fun readAttributes(mContext: Context, attrs: AttributeSet?) {
        // Values are read by index from the ExpandLayout styleable, and recycle is called after
        // the last read.
        val a = mContext.obtainStyledAttributes(attrs, R.styleable.ExpandLayout)
        maxLines = a.getInt(12, 2)

        a.getResourceId(4, 0)
        a.getResourceId(0, 0)
        expandLabel = a.getString(6)
        collapseLabel = a.getString(1)

        helperTextSize =
            a.getDimensionPixelSize(3, 14)

        contentTextColor =
            a.getColor(2, Color.TRANSPARENT)
        // Falls back to 14sp converted to pixels, while the helper size above falls back to 14
        // pixels without conversion.
        expandTextSize = a.getDimensionPixelSize(
            9,
            spToPx(mContext, 14f)
        )
        expandTextColor =
            a.getColor(8, Color.TRANSPARENT)
        expandMode = a.getInt(7, MODE_ALWAYS_SHOW_EXPAND)

        ellipsisWidth = a.getDimensionPixelSize(
            5,
            dpToPx(mContext, 15f)
        )

        a.getDimensionPixelSize(
            13,
            dpToPx(mContext, 20f)
        ) // not used

        lineSpacingAdd = a.getDimensionPixelSize(
            10,
            0
        ).toFloat()
        lineSpacingMult = a.getFloat(11, 1.0f)

        a.recycle()
        // Keeps at least one line, so maxLines - 1 in computeCollapsedText is always a valid line
        // index.
        if (maxLines < 1) maxLines = 1
    }

    fun initViews() {
        // main content layout
        contentView = inflate(
            mContext,
            com.lanlatix.alrivio.moment.R.layout.layout_expand_moment_topic_content,
            this
        )
        contentTextView = findViewById(com.lanlatix.alrivio.moment.R.id.expand_content_tv)
        contentTextView?.isClickable = false
        expandTextView = findViewById(com.lanlatix.alrivio.moment.R.id.expand_tv)
        helperTextView = findViewById(com.lanlatix.alrivio.moment.R.id.expand_helper_tv)

        expandTextView?.text = expandLabel
        helperTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, helperTextSize.toFloat())
        expandTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize.toFloat())

        contentTextView?.setLineSpacing(lineSpacingAdd, lineSpacingMult)
        helperTextView?.setLineSpacing(lineSpacingAdd, lineSpacingMult)
        expandTextView?.setLineSpacing(lineSpacingAdd, lineSpacingMult)

        setContentTextColor(contentTextColor)
        setExpandTextColor(expandTextColor)
        // Mode 1 hides the label here and every other mode shows it. applyLayout later sets the
        // visibility again based on the line count.
        when (expandMode) {
            MODE_ALWAYS_SHOW_EXPAND_ONLY -> expandTextView?.visibility = GONE
            MODE_ALWAYS_SHOW_HELP -> {
                expandTextView?.visibility = VISIBLE
            }
            else -> expandTextView?.visibility = VISIBLE
        }
    }

    fun spToPx(context: Context, sp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 14sp at scale
        // 2.625 gives 36.75 + 0.5, which truncates to 37.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun setContent(body: String?) {
        setContent(body, null)
    }

    fun setContent(body: String?, callback: ExpandStateListener?) {
        // Null or empty text is ignored, and the previous content and listener stay in place.
        if (TextUtils.isEmpty(body) || contentView == null) return
        fullText = body
        this.listener = callback
        // initial
        contentTextView!!.maxLines = maxLines
        contentTextView!!.text = fullText
        if (measuredWidth <= 0) {
            // The width is unknown before the first layout. The listener removes itself, so it
            // builds only once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@ExpandTopicLayout.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    measuredWidth = this@ExpandTopicLayout.getMeasuredWidth()
                    rebuild(measuredWidth)
                }
            })
        } else {
            rebuild(measuredWidth)
        }
    }

    fun rebuild(w: Int) {
        // Guards the onMeasure path, which can run before any content has been set.
        if (TextUtils.isEmpty(fullText)) return
        applyLayout(w)
    }

    override fun onClick(v: View) {
        // This listener is attached to the label only when the text overflows. The view state is
        // changed before the listener is notified.
        if (!expanded) {
            expand()
            listener?.onExpand()
        } else {
            collapse()
            listener?.onCollapse()
        }
    }

    /**
     * Builds the text once the first non-zero width has been measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first positive width triggers a build, and later size changes keep the stored
        // width.
        if (measuredWidth <= 0 && getMeasuredWidth() > 0) {
            measuredWidth = getMeasuredWidth()
            rebuild(measuredWidth)
        }
    }

    // Removes a single trailing line break, if present.
    fun trimTrailingNewline(trimmedDesc: CharSequence?): String? {
        if (trimmedDesc == null) return null
        val s = trimmedDesc.toString()
        // For example, "ab\n" becomes "ab", while "ab\n\n" keeps one newline.
        return if (s.endsWith("\n")) {
            s.substring(0, s.length - 1)
        } else {
            s
        }
    }

    /**
     * If the last line of the full text plus the reserved expand width does not fit into
     * the available width, appends a "\n" to the fullText so the expand label is placed
     * on its own line.
     */
    fun adjustLastLine(sl: StaticLayout?, availableContentWidth: Int) {
        // Runs after computeCollapsedText, so the added line break changes only the text shown
        // when expanded.
        if (sl == null) return
        val lines = sl.lineCount
        if (lines < 1) return
        val lastLineIndex = lines - 1

        var lastStart = sl.getLineStart(lastLineIndex)
        var lastEnd = sl.getLineEnd(lastLineIndex)
        if (lastStart < 0) lastStart = 0
        if (lastEnd > fullText!!.length) lastEnd = fullText!!.length
        if (lastStart > lastEnd) lastStart = lastEnd
        if (lastEnd < 0) return
        val lastLine = fullText!!.substring(lastStart, lastEnd)
        val lastLineWidth = if (lastLine != null) contentTextView!!.paint.measureText(lastLine) else 0f
        val reserveWidth = getExpandLayoutReservedWidth()
        // For example, a 280px last line plus 105px reserved exceeds 360px of available width, so
        // a line break is appended.
        if (lastLineWidth + reserveWidth > availableContentWidth) {
            fullText = fullText + "\n"
        }
    }

    /**
     * Lays out the full text at the given width and shows it either whole or
     * in the collapsed/expanded state with the expand label.
     */
    fun applyLayout(w: Int) {
        val paint = contentTextView!!.paint
        // Uses the same spacing values as the TextView, so the line count here matches what it
        // draws.
        val sl = StaticLayout(
            fullText, paint, w, Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingAdd, false
        )
        val totalLines = sl.lineCount

        // Text that fits needs no label, so it is shown whole with no line limit.
        if (totalLines <= maxLines) {
            displayText = fullText
            expandTextView!!.visibility = GONE
            contentTextView!!.maxLines = Int.MAX_VALUE
            contentTextView!!.text = fullText
        } else {
            expandTextView!!.setOnClickListener(this)
            expandTextView!!.visibility = VISIBLE

            // The cut text must be taken before adjustLastLine changes fullText, and both must run
            // before expand or collapse uses them.
            computeCollapsedText(sl, w)
            adjustLastLine(sl, w)
            if (expanded) expand() else collapse()
        }
    }


    companion object {
        private val TAG: String = ExpandTopicLayout::class.java.simpleName

        /**
         * Compared against the mode attribute read in readAttributes.
         */
        private const val MODE_ALWAYS_SHOW_EXPAND: Int = 0

        private const val MODE_ALWAYS_SHOW_EXPAND_ONLY: Int = 1

        private const val MODE_ALWAYS_SHOW_HELP: Int = 2
    }
}
