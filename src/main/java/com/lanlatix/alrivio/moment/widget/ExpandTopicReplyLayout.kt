/*
 * Shows a reply text cut to a set number of lines, with an expand entry beside it, and colours and
 * links the reply header that comes before the first colon. The constructor reads attributes and
 * then inflates the child views. setContent stores the ids and calls bind, which lays out at once
 * with the cached width or waits for one global layout pass to learn it. updateLayout builds a
 * StaticLayout at that width: text that fits is shown in full, and longer text is cut by
 * buildCollapsedText and shown through collapse. Text set after layout goes through
 * applyReplySpans, and all clicks from its spans and the child views are reported to one
 * FamilyService.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.moment.R

class ExpandTopicReplyLayout : RelativeLayout {

    companion object {
    }

    /**
     * Line limit for the collapsed state; readAttributes raises any value below 1 to 1, so
     * maxLines - 1 is always a valid line index.
     */
    private var maxLines = 2
    private var expandIconRes = 0
    /**
     * The constructor always replaces this with a pixel value from readAttributes (15dp converted
     * by default), so the width math below works in pixels.
     */
    private var iconWidth = 15 // 默认小三角的宽度 dp
    private var ellipsisWidth = 20 // 默认省略文字的宽度
    private var expandText: String? = null
    private var contentTextSize = 0
    private var contentTextColor = 0
    private var expandTextSize = 0
    private var expandTextColor = 0
    // 1：表示小三角 2：表示文字展开收起 其他：两个都有
    private var expandMode = 0
    private var lineSpacingExtra = 0f
    private var lineSpacingMultiplier = 1.0f

    private var rootView: View? = null
    private var contentTextView: AppCompatTextView? = null
    private var expandLayout: LinearLayoutCompat? = null
    private var expandIcon: AppCompatImageView? = null
    private var expandTextView: AppCompatTextView? = null
    private var helperTextView: TextView? = null
    /**
     * Only collapse writes this, and it writes false; layoutContent calls collapse only while it
     * is false.
     */
    private var expanded = false
    /**
     * Full text stored by bind; appendLineBreakIfNeeded may add a trailing newline to it.
     */
    private var content: String? = null
    /**
     * Either the whole content when it fits, or the cut text from buildCollapsedText; collapse
     * renders this value.
     */
    private var displayContent: CharSequence? = null
    /**
     * First positive width seen. Once it is set, onMeasure no longer starts a layout, and bind
     * lays out right away with this width.
     */
    private var measuredWidthCache = 0

    /**
     * Both ids are handed to the listener by the two clickable spans; setContent keeps the old
     * value when it is given null.
     */
    private var targetId = 0L
    private var replyId = 0L

    /**
     * Separator searched for in the header before the first colon; its length is used to skip past
     * it when spans are placed.
     */
    private val replyLabel = AnchorRepository.formatLabel(ResourceUtils.getString(R.string.moment_topic_comment_reply_label))

    private var replyClickListener: FamilyService? = null

    private val mContext: Context = context

    /**
     * Placed over the header text before replyLabel, or over the whole header when there is no
     * label. It reports targetId and draws without an underline.
     */
    private val replyClickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            replyClickListener?.onTargetClick(targetId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3F918D)
        }
    }
    /**
     * Placed over the header text after replyLabel up to the colon, and reports replyId through
     * onReplyClick.
     */
    private val expandClickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            replyClickListener?.onReplyClick(replyId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3F918D)
        }
    }

    /**
     * Attributes must be read before initViews, because initViews applies the sizes, colours and
     * expandMode that they set.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Values are read by position in the ExpandLayout styleable; each second argument is the
        // fallback used when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, com.lanlatix.frame.commonui.R.styleable.ExpandLayout)
        maxLines = typedArray.getInt(12, 2)
        expandIconRes = typedArray.getResourceId(4, 0)
        typedArray.getResourceId(0, 0)
        expandText = typedArray.getString(6)
        typedArray.getString(1)
        // The sp and dp fallbacks are turned into pixels by the helpers below; for example, 14sp
        // at scaledDensity 3 gives 42.5, which truncates to 42px.
        contentTextSize = typedArray.getDimensionPixelSize(3, spToPx(context, 14f))
        contentTextColor = typedArray.getColor(2, 0)
        expandTextSize = typedArray.getDimensionPixelSize(9, spToPx(context, 14f))
        expandTextColor = typedArray.getColor(8, 0)
        expandMode = typedArray.getInt(7, 0)
        iconWidth = typedArray.getDimensionPixelSize(5, dpToPx(context, 15f))
        ellipsisWidth = typedArray.getDimensionPixelSize(13, dpToPx(context, 20f))
        lineSpacingExtra = typedArray.getDimensionPixelSize(10, 0).toFloat()
        lineSpacingMultiplier = typedArray.getFloat(11, 1.0f)
        typedArray.recycle()
        if (maxLines < 1) {
            maxLines = 1
        }
    }

    private fun initViews() {
        // Inflates the layout as children of this view; bind does nothing until rootView has been
        // set here.
        rootView = RelativeLayout.inflate(mContext, R.layout.layout_expand_moment, this)
        contentTextView = findViewById(R.id.expand_content_tv)
        expandLayout = findViewById(R.id.expand_ll)
        expandIcon = findViewById(R.id.expand_iv)
        expandTextView = findViewById(R.id.expand_tv)
        helperTextView = findViewById(R.id.expand_helper_tv)
        expandTextView?.text = expandText
        // Sizes are applied in pixel units because readAttributes has already converted them.
        contentTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        helperTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        expandTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize.toFloat())
        contentTextView?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        helperTextView?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        expandTextView?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        // The setters ignore a colour of 0, so an absent colour attribute leaves the inflated
        // colour in place.
        setContentTextColor(contentTextColor)
        setExpandTextColor(expandTextColor)
        when (expandMode) {
            1 -> { // 小三角
                expandIcon?.visibility = VISIBLE
                expandTextView?.visibility = GONE
            }
            2 -> { // 文字
                expandIcon?.visibility = GONE
                expandTextView?.visibility = VISIBLE
            }
            else -> { // 两个都有
                expandIcon?.visibility = VISIBLE
                expandTextView?.visibility = VISIBLE
            }
        }
        // Taps and long presses on the content go to the listener; the long press returns true,
        // which consumes the event.
        contentTextView?.setOnClickListener {
            replyClickListener?.onContentClick()
        }
        contentTextView?.setOnLongClickListener {
            replyClickListener?.onContentLongClick()
            true
        }
        expandLayout?.setOnClickListener {
            replyClickListener?.onExpandClick()
        }
        // Needed for the ClickableSpans set by applyReplySpans to react to touches.
        contentTextView?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setContentTextColor(@ColorInt colorInt: Int) {
        if (colorInt != 0) {
            contentTextColor = colorInt
            contentTextView!!.setTextColor(contentTextColor)
        }
    }

    private fun setExpandTextColor(@ColorInt colorInt: Int) {
        if (colorInt != 0) {
            expandTextColor = colorInt
            expandTextView!!.setTextColor(expandTextColor)
        }
    }

    /**
     * Puts the view back into the collapsed state: it applies the line limit, resets the label and
     * the icon, and renders displayContent with the reply spans. displayContent has to be built
     * before this is called.
     */
    fun collapse() {
        expanded = false
        contentTextView!!.maxLines = maxLines
        expandTextView!!.text = expandText
        applyReplySpans(displayContent.toString())
        if (expandIconRes != 0) {
            expandIcon!!.setImageResource(expandIconRes)
        }
    }

    /**
     * Only the first measure with a positive width caches that width and lays out; later measures
     * keep the cached value even if the width changes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidthCache <= 0 && measuredWidth > 0) {
            measuredWidthCache = measuredWidth
            updateLayout(measuredWidthCache)
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25,
     * plus 0.5 is 41.75, which gives 41px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    private fun spToPx(context: Context, sp: Float): Int {
        val scaledDensity =
            context.resources.displayMetrics.scaledDensity
        return (sp * scaledDensity + 0.5f).toInt()
    }

    /**
     * Width the expand entry takes on the last line. Mode 1 reserves only iconWidth, mode 2 only
     * the measured expandText, and any other mode both; for example, an icon of 40 and text of 60
     * reserve 100.
     */
    private fun getExpandLayoutReservedWidth(): Float {
        var reserved = 0f
        if (expandMode != 2) {
            // 小三角占用
            reserved += iconWidth
        }
        if (expandMode != 1) {
            // 展开/收起文字占用（按当前 expandText 粗略估算）
            reserved += expandTextView!!.paint.measureText(expandText)
        }
        return reserved
    }

    /**
     * 计算“收起态”需要展示的文本：
     * - 截取前 (maxLines - 1) 行完整文本
     * - 最后一行按可用宽度截断，并在末尾追加一个空格
     */
    private fun buildCollapsedText(staticLayout: StaticLayout?, layoutWidth: Int) {
        if (staticLayout == null) {
            return
        }
        val paint = contentTextView!!.paint
        // layoutContent calls this only when lineCount is greater than maxLines, so this line
        // exists in the layout.
        val lastLineIndex = maxLines - 1
        var startOffset = staticLayout.getLineStart(lastLineIndex)
        var endOffset = staticLayout.getLineEnd(lastLineIndex)

        // Clamps the offsets into the range 0 to content.length so that substring cannot throw.
        if (startOffset < 0) startOffset = 0
        if (endOffset > content!!.length) endOffset = content!!.length
        if (startOffset > endOffset) startOffset = endOffset
        if (endOffset < 0) {
            return
        }

        val lastLineText = content!!.substring(startOffset, endOffset)
        val lastLineWidth = paint.measureText(lastLineText)
        // 省略号宽度 + 空格宽度 + 展开/收起占用 + 最后一行宽度
        val actualTextWidth = ellipsisWidth + paint.measureText(" ") + getExpandLayoutReservedWidth() + lastLineWidth
        if (actualTextWidth > layoutWidth) {
            val removeTextWidth = actualTextWidth - layoutWidth
            if (lastLineWidth != 0f) {
                // The cut assumes an even character width. A 40-character last line that is 400px
                // wide and has 100px too much drops 40 * 100 / 400 = 10 characters.
                val removeTextNum: Int = (lastLineText.length * (removeTextWidth / lastLineWidth) * 1.0f).toInt()
                endOffset -= removeTextNum
            }
        }

        // If the cut reaches the start of the text, a single space is shown instead.
        if (endOffset < 1) {
            displayContent = " "
            return
        }
        // endOffset - 1 drops one more character; then one trailing newline is trimmed and a space
        // is added.
        val sb = content!!.substring(0, endOffset - 1)
        val trimContent = trimTrailingNewline(sb) + " "
        displayContent = trimContent
    }

    /**
     * 若当前最后一行加上展开/收起占用后会超过可用宽度，
     * 则在全文末尾追加一个换行符。
     */
    private fun appendLineBreakIfNeeded(staticLayout: StaticLayout?, layoutWidth: Int) {
        if (staticLayout == null) {
            return
        }
        val lineCount = staticLayout.lineCount
        if (lineCount < 1) {
            return
        }
        val lastLineIndex = lineCount - 1
        var startOffset = staticLayout.getLineStart(lastLineIndex)
        var endOffset = staticLayout.getLineEnd(lastLineIndex)

        if (startOffset < 0) startOffset = 0
        if (endOffset > content!!.length) endOffset = content!!.length
        if (startOffset > endOffset) startOffset = endOffset
        if (endOffset < 0) {
            return
        }

        val lastLineText = content!!.substring(startOffset, endOffset)
        var lastLineWidth = contentTextView!!.paint.measureText(lastLineText)
        // 最后一行需要预留展开/收起占用的宽度
        lastLineWidth += getExpandLayoutReservedWidth()

        if (lastLineWidth > layoutWidth) {
            // This runs after buildCollapsedText, so the newline changes content but not the
            // displayContent already computed from the same layout.
            content = "$content\n"
        }
    }

    /**
     * 根据当前内容和宽度重新测量 TextView 行数，决定是显示“收起态”还是“完整内容”。
     */
    private fun layoutContent(layoutWidth: Int) {
        val paint = contentTextView!!.paint
        // Measured with the same paint, spacing multiplier and extra spacing that are applied to
        // contentTextView.
        val staticLayout = StaticLayout(content, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false)
        // Example: 2 lines with maxLines 2 fits. The entry is hidden, and the line limit is lifted
        // so the TextView never truncates.
        if (staticLayout.lineCount <= maxLines) {
            displayContent = content
            // 不需要展开（行数未超过 maxLines），隐藏展开入口并展示全文
            expandLayout!!.visibility = View.GONE
            contentTextView!!.maxLines = Integer.MAX_VALUE
            contentTextView!!.text = content

            applyReplySpans(content)
        } else {
            // 需要展开入口
            expandLayout!!.visibility = View.VISIBLE
            // The order matters: the collapsed text is cut from this layout before a line break
            // may be appended to content.
            buildCollapsedText(staticLayout, layoutWidth)
            appendLineBreakIfNeeded(staticLayout, layoutWidth)
            // 默认收起
            if (!expanded) {
                collapse()
            }
        }
    }

    /**
     * A null id leaves the previous id in place; bind then stores the text and lays it out.
     */
    fun setContent(content: String?, targetId: Long?, replyId: Long?) {
        targetId?.let { this.targetId = it }
        replyId?.let { this.replyId = it }
        bind(content, null)
    }

    fun setOnReplyClickListener(replyClickListener: FamilyService) {
        this.replyClickListener = replyClickListener
    }

    /**
     * Receives the clicks this view handles: the spans report the two ids, the content view
     * reports taps and long presses, and the expand row reports onExpandClick.
     */
    interface FamilyService {
        fun onTargetClick(id: Long)
        fun onReplyClick(id: Long)
        fun onContentClick()
        fun onContentLongClick()
        fun onExpandClick()
    }

    interface FamilyListener

    /**
     * Empty content is skipped here, so layoutContent never sees null content.
     */
    fun updateLayout(width: Int) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        layoutContent(width)
    }

    /**
     * Example: with the header "A" + replyLabel + "B" before the colon, A gets the target colour
     * and the onTargetClick span, and B gets the reply colour and the onReplyClick span.
     */
    private fun applyReplySpans(content: String?) {
        val showContent = content ?: ""
        // Only text before the first ':' can be a reply header. Text without a colon gets no
        // spans and is set as plain text.
        val indexOf = showContent.indexOf(":")
        if (indexOf < 0) {
            contentTextView?.text = showContent
            return
        }
        val subContent = showContent.subSequence(0, indexOf)

        val subList = mutableListOf<String>()
        val replyTargetSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3F918D))
        val replyIdSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3F918D))
        val normalSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF777777))

        if (subContent.contains(replyLabel)) {
            // split can return more than two parts if the label repeats; only the length of the
            // first part and the end of the header are used.
            val replySplit = subContent.split(replyLabel)
            subList.addAll(replySplit)
        } else {
            subList.add(subContent.toString())
        }
        val spannableString = SpannableString(showContent)
        if (subList.size > 0) {
            SpannableExt.safeSetSpan(spannableString, replyTargetSpan, 0, subList[0].length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            SpannableExt.safeSetSpan(spannableString, replyClickSpan, 0, subList[0].length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            if (subList.size > 1) {
                // Starts after the first part plus the label, and ends at the colon.
                SpannableExt.safeSetSpan(spannableString, replyIdSpan, subList[0].length + replyLabel.length, subContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                SpannableExt.safeSetSpan(spannableString, expandClickSpan, subList[0].length + replyLabel.length, subContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        // normalSpan starts at the colon itself, so the colon and the body after it share one
        // colour.
        SpannableExt.safeSetSpan(
            spannableString,
            normalSpan, subContent.length, showContent.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        contentTextView?.text = spannableString
    }

    /**
     * Removes at most one trailing newline, and returns null when given null.
     */
    private fun trimTrailingNewline(sequence: CharSequence?): String? {
        if (sequence == null) {
            return null
        }
        var trimmed = sequence.toString()
        if (trimmed.endsWith("\n")) {
            trimmed = trimmed.substring(0, trimmed.length - 1)
        }
        return trimmed
    }

    /**
     * Ignores empty text and any call made before inflation. It sets plain text first, then lays
     * out now if a width is cached, or otherwise after the next global layout.
     */
    private fun bind(content: String?, listener: FamilyListener?) {
        if (TextUtils.isEmpty(content) || rootView == null) {
            return
        }
        this.content = content
        contentTextView!!.maxLines = maxLines
        contentTextView!!.text = this.content
        val widthCache = measuredWidthCache
        if (widthCache > 0 ) {
            updateLayout(widthCache)
        } else {
            // The listener removes itself on its first callback, so it runs once per bind and
            // caches whatever width has been measured by then.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val measuredWidth = measuredWidth
                    measuredWidthCache = measuredWidth
                    updateLayout(measuredWidthCache)
                }
            })
        }
    }
}
