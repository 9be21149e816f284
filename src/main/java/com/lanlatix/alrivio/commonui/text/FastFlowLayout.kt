/*
 * Arranges child views in wrapping rows, left to right or right to left when rtl is set, and caps
 * the visible rows at expandRows or shrinkRows depending on isExpand. A child tagged
 * EXPAND_VIEW_TAG can take a slot at the end of the last visible row. onMeasure rebuilds the
 * per-row lists, the per-child widths, contentHeight and computedRowSpacing, and onLayout
 * positions children from that state, so it relies on the latest measure pass. Both passes do
 * their work only after requestRelayout has set refreshView, while addViewSilently clears it.
 * Children outside every visible row get a zero-size layout.
 */
package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.text.FastFlowLayoutChildSize as FlowChildSize

open class FastFlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * Gate for onMeasure and onLayout: while false, both skip the row computation. Only
     * requestRelayout sets it, and addViewSilently clears it.
     */
    internal var refreshView = false

    /**
     * When false, or when the width spec is UNSPECIFIED, no child ever wraps and everything stays
     * in one row.
     */
    var flow = true
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Pixel gap between children, or SPACING_AUTO to spread each row's children across flowWidth.
     * Under AUTO, minChildSpacing is the gap used when deciding where rows wrap.
     */
    var childSpacing = 0
        set(value) {
            field = value
            requestLayout()
        }

    var minChildSpacing = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * SPACING_SAME copies the previous row's gap and SPACING_UNSPECIFIED uses childSpacing. Any
     * other value is passed to computeSpacing as the last row's spacing, so SPACING_AUTO also
     * works here.
     */
    var childSpacingForLastRow = SPACING_UNSPECIFIED
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Gap between rows. SPACING_AUTO as a float spreads the rows over the available height, but
     * becomes 0 when the height spec is UNSPECIFIED.
     */
    var rowSpacing = 0F
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Row cap while isExpand is true; the setter only requests a layout when this cap is the one
     * in force.
     */
    var expandRows = Integer.MAX_VALUE
        set(value) {
            field = value
            if (isExpand) requestLayout()
        }

    /**
     * Row cap while isExpand is false, and the number of rows after which the expand-tagged child
     * may be shown.
     */
    var shrinkRows = Integer.MAX_VALUE
        set(value) {
            field = value
            if (!isExpand) requestLayout()
        }

    /**
     * When false and isExpand is true, enableExpandBtnView is false. Measurement then stops at the
     * expand-tagged child without placing it.
     */
    var enableShrinkView = true
        set(value) {
            field = value
            if (isExpand) {
                requestLayout()
            }
        }

    var rtl = false
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Default -1 masks to values that match none of CENTER_VERTICAL, BOTTOM, CENTER_HORIZONTAL or
     * RIGHT, so content starts at the top-left padding corner.
     */
    var gravity = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Aligns each child within its row's height. The AUTO default masks to 0, which gives top
     * alignment.
     */
    var rowVerticalGravity = ROW_VERTICAL_GRAVITY_AUTO
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Per-row data from the last refreshing measure, indexed from the top row, holding the gap
     * between children, the row height and the row width without its trailing gap.
     */
    private val mHorizontalSpacingForRow by lazy { ArrayList<Float>() }
    private val mHeightForRow by lazy { ArrayList<Int>() }
    private val mWidthForRow by lazy { ArrayList<Int>() }
    /**
     * Child indexes per row in placement order, including rows past the row cap. rowsCount reports
     * this list's size.
     */
    private val mChildIndexForRow by lazy { ArrayList<ArrayList<Int>>() }
    /**
     * Width recorded per child index, including its horizontal margins. onLayout uses it over
     * measuredWidth because the last-row logic can narrow it.
     */
    private val mChildWidths by lazy { HashMap<Int, Int>() }
    /**
     * Row gap actually applied in onLayout, after SPACING_AUTO has been resolved against the
     * height.
     */
    private var computedRowSpacing = 0F
    /**
     * Measured height including vertical padding and row gaps. onLayout subtracts it from the view
     * height to apply vertical gravity.
     */
    private var contentHeight = 0
    /**
     * A non-null adapter is linked to this layout and asked to rebuild as soon as it is assigned;
     * null is only stored.
     */
    var adapter: FastFlowAdapter<*>? = null
        set(value) {
            field = value
            field?.setFlowLayout(this)
            field?.rebuild()
        }

    /**
     * Selects which cap, expandRows or shrinkRows, becomes rowLimit in onMeasure and onLayout.
     */
    var isExpand = false
        set(value) {
            field = value
            requestLayout()
        }
    val rowsCount get() = mChildIndexForRow.size

    /**
     * Attributes are skipped in the layout editor. The typed array is recycled in finally even if
     * a read throws.
     */
    init {
        if (!isInEditMode) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FastFlowLayout, 0, 0)
            try {
                flow = typedArray.getBoolean(R.styleable.FastFlowLayout_fastFlowLayout_flow, true)
                childSpacing = readDimensionOrInt(typedArray, R.styleable.FastFlowLayout_fastFlowLayout_childSpacing, dpToPxInt(0))
                minChildSpacing = readDimensionOrInt(typedArray, R.styleable.FastFlowLayout_fastFlowLayout_minChildSpacing, dpToPxInt(0))
                childSpacingForLastRow = readDimensionOrInt(typedArray, R.styleable.FastFlowLayout_fastFlowLayout_childSpacingForLastRow, SPACING_UNSPECIFIED)
                rowSpacing = readDimensionOrInt(typedArray, R.styleable.FastFlowLayout_fastFlowLayout_rowSpacing, dpToPx(0F)).toFloat()
                expandRows = typedArray.getInt(R.styleable.FastFlowLayout_fastFlowLayout_expandRows, Integer.MAX_VALUE)
                shrinkRows = typedArray.getInt(R.styleable.FastFlowLayout_fastFlowLayout_shrinkRows, Integer.MAX_VALUE)
                enableShrinkView = typedArray.getBoolean(R.styleable.FastFlowLayout_fastFlowLayout_enableShrinkView, true)
                rtl = typedArray.getBoolean(R.styleable.FastFlowLayout_fastFlowLayout_rtl, false)
                gravity = typedArray.getInt(R.styleable.FastFlowLayout_android_gravity, -1)
                rowVerticalGravity = typedArray.getInt(R.styleable.FastFlowLayout_fastFlowLayout_rowVerticalGravity, ROW_VERTICAL_GRAVITY_AUTO)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Adds the child with refreshView cleared, so the layout request that follows does not rebuild
     * the rows until requestRelayout is called.
     */
    fun addViewSilently(child: View?) {
        refreshView = false
        super.addView(child)
    }

    /**
     * Returns the child's measured size plus its margins, or null for a null child. heightUsed is
     * the running totalHeight, so later rows measure against the remaining height.
     */
    internal fun measureChild2(child: View?, heightUsed: Int, widthMeasureSpec: Int, heightMeasureSpec: Int): FlowChildSize? {
        if (child == null) {
            return null
        }
        val lp = child.layoutParams
        val margins = if (lp is MarginLayoutParams) {
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, heightUsed)
            lp.leftMargin + lp.rightMargin to lp.topMargin + lp.bottomMargin
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            0 to 0
        }
        return FlowChildSize(
            width = child.measuredWidth + margins.first,
            height = child.measuredHeight + margins.second,
        )
    }

    /**
     * Reads an attribute as pixels when it is a dimension and as a plain int otherwise, so
     * negative constants pass through unchanged. A missing attribute leaves the type non-dimension
     * and yields fallback.
     */
    fun readDimensionOrInt(typedArray: TypedArray, index: Int, fallback: Int): Int {
        val outValue = TypedValue()
        typedArray.getValue(index, outValue)
        return if (outValue.type == TypedValue.TYPE_DIMENSION) {
            typedArray.getDimensionPixelSize(index, fallback)
        } else {
            typedArray.getInt(index, fallback)
        }
    }

    /**
     * Converts by screen density and truncates toward zero.
     */
    fun dpToPx(dp: Float): Int = (context.resources.displayMetrics.density * dp).toInt()

    fun dpToPxInt(dp: Int): Int = (context.resources.displayMetrics.density * dp).toInt()

    /**
     * Horizontal start offset for one row. With flowWidth 300, paddings 20 and a row 200 wide,
     * CENTER_HORIZONTAL gives 40 and RIGHT gives 80. Under SPACING_AUTO it is 0, as is an empty or
     * unknown row.
     */
    fun computeAlignOffset(gravity: Int, flowWidth: Int, horizontalPaddings: Int, currentRow: Int): Int {
        return if (childSpacing == SPACING_AUTO) {
            0
        } else if ((currentRow < mWidthForRow.size) && (currentRow < mChildIndexForRow.size) && (mChildIndexForRow[currentRow].size > 0)) {
            when (gravity) {
                Gravity.CENTER_HORIZONTAL -> (flowWidth - horizontalPaddings - mWidthForRow[currentRow]) / 2
                Gravity.RIGHT -> flowWidth - horizontalPaddings - mWidthForRow[currentRow]
                else -> 0
            }
        } else {
            0
        }
    }

    /**
     * Under SPACING_AUTO the free width is shared between the gaps. Children of 60+60+60 in
     * flowWidth 300 give (300-180)/2 = 60. A single child gives 0, and the integer division
     * truncates before the conversion to float.
     */
    fun computeSpacing(
        spacing: Int,
        flowWidth: Int,
        rowWidth: Int,
        rowChildCount: Int
    ): Float {
        return if (spacing == SPACING_AUTO) {
            if (rowChildCount > 1) {
                ((flowWidth - rowWidth) / (rowChildCount - 1)).toFloat()
            } else {
                0F
            }
        } else {
            spacing.toFloat()
        }
    }

    /**
     * Both overrides produce MarginLayoutParams, so the margins read in measureChild2 and onLayout
     * apply to inflated children and to converted params.
     */
    public override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Forces the next measure and layout passes to rebuild the rows; plain requestLayout calls
     * from the setters do not.
     */
    fun requestRelayout() {
        refreshView = true
        requestLayout()
    }

    /**
     * Places the children using the rows built by onMeasure, advancing x by each child's width
     * plus the row gap and y by the row height plus computedRowSpacing.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!refreshView) return
        val l = paddingLeft
        val r = paddingRight
        var t = paddingTop
        val flowWidth = width
        val flowHeight = height

        val b = paddingBottom

        // In rtl mode x is the right content edge and moves leftward as children are placed.
        var x = if (rtl) flowWidth - r else l
        var y = t

        val gravityY = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val gravityX = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        // Both offsets are relative to contentHeight from onMeasure, which already includes the
        // padding.
        if (gravityY == Gravity.CENTER_VERTICAL) {
            y += (flowHeight - contentHeight) / 2
        } else if (gravityY == Gravity.BOTTOM) {
            y += flowHeight - contentHeight
        }

        if (rtl) x -= computeAlignOffset(gravityX, flowWidth, l + r, 0) else x += computeAlignOffset(gravityX, flowWidth, l + r, 0)

        val rowGravityY = rowVerticalGravity and Gravity.VERTICAL_GRAVITY_MASK

        val rowCount = mHeightForRow.size
        val laidOutChildIndexes = ArrayList<Int>()
        // Only rows up to the active cap are placed; the rest are handled by the zero-size loop
        // below.
        for (i in 0 until minOf(rowCount, (if (isExpand) expandRows else shrinkRows))) {
            val rowHeight = mHeightForRow[i]
            val horizontalSpacing = mHorizontalSpacingForRow[i]
            mChildIndexForRow.getOrNull(i)?.forEach { index ->
                if (index >= childCount) return@forEach
                val child = getChildAt(index)
                if (child.visibility != View.GONE) {
                    laidOutChildIndexes.add(index)
                    val lp = child.layoutParams as? MarginLayoutParams
                    val leftMargin = lp?.leftMargin ?: 0
                    val rightMargin = lp?.rightMargin ?: 0
                    val topMargin = lp?.topMargin ?: 0
                    val bottomMargin = lp?.bottomMargin ?: 0

                    // Falls back to measuredWidth only when no width was recorded for this index.
                    val cw = mChildWidths[index] ?: child.measuredWidth
                    val ch = child.measuredHeight
                    var cy = y + topMargin
                    // CENTER_VERTICAL centers the child within the row height minus its vertical
                    // margins. BOTTOM aligns its bottom margin to the row bottom.
                    if (rowGravityY == Gravity.CENTER_VERTICAL) {
                        cy += (rowHeight - topMargin - bottomMargin - ch) / 2
                    } else if (rowGravityY == Gravity.BOTTOM) {
                        cy = y + rowHeight - bottomMargin - ch
                    }
                    if (rtl) {
                        child.layout(x - rightMargin - cw, cy, x - rightMargin, cy + ch)
                        // Truncation to int happens per child, so fractional AUTO gaps are lost at
                        // each step.
                        x -= (cw + horizontalSpacing + leftMargin + rightMargin).toInt()
                    } else {
                        child.layout(x + leftMargin, cy, x + leftMargin + cw, cy + ch)
                        x += (cw + horizontalSpacing + leftMargin + rightMargin).toInt()
                    }
                }
            }
            // Resets x for the next row and applies that row's own alignment offset.
            x = if (rtl) flowWidth - r else l
            if (rtl) x -= computeAlignOffset(gravityX, flowWidth, l + r, i + 1) else x += computeAlignOffset(gravityX, flowWidth, l + r, i + 1)
            y += (rowHeight + computedRowSpacing).toInt()
        }

        // Every visible child not placed above, whether past the row cap or never measured, gets
        // an empty rectangle at the origin.
        for (i in 0 until childCount) {
            if (i !in laidOutChildIndexes) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    child.layout(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Walks the children once, assigns each to a row, wraps when the next child would reach
     * flowWidth, and may substitute the expand-tagged child near the row cap.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a pending refresh it measures with zero specs and leaves the row data from the
        // previous pass untouched.
        if (!refreshView || isInEditMode) {
            super.onMeasure(0, 0)
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        mHorizontalSpacingForRow.clear()
        mHeightForRow.clear()
        mWidthForRow.clear()
        mChildIndexForRow.clear()

        mChildWidths.clear()

        val flowWidth = widthSize - paddingLeft - paddingRight
        val shouldFlow = widthMode != MeasureSpec.UNSPECIFIED && flow
        var lastSpacing = 0F
        var ranOutOfSpace = false
        var currentRowHeight = 0
        var currentRowWidth = 0
        // Sum of the children's widths in the current row, without spacing
        var currentRowChildWidth = 0
        var currentRowChildCount = 0

        var totalRowWidth = 0
        var totalHeight = 0

        // AUTO spacing is meaningless without a width bound, so it becomes 0 when the width spec
        // is UNSPECIFIED.
        val spacing = if (childSpacing == SPACING_AUTO && widthMode == MeasureSpec.UNSPECIFIED) 0 else childSpacing

        // lastSpacing is the gap added after each child in the running width, and it is subtracted
        // once when a row closes.
        if (spacing != SPACING_AUTO) {
            lastSpacing = spacing.toFloat()
        } else {
            lastSpacing = minChildSpacing.toFloat()
        }

        val expandBtnView = findViewWithTag<View>(EXPAND_VIEW_TAG)
        // The button is used only if a shrink cap is set and lower than expandRows, and, when
        // expanded, only if enableShrinkView allows it.
        val enableExpandBtnView = expandBtnView != null && shrinkRows != Integer.MAX_VALUE && (!isExpand || enableShrinkView) && shrinkRows < expandRows
        var expandBtnViewSize: FlowChildSize? = null
        var expandBtnChildCount = 0
        val rowLimit = if (isExpand) expandRows else shrinkRows
        var index = 0
        while (index < childCount && !ranOutOfSpace) {
            val child: View = getChildAt(index)
            if (child == expandBtnView) {
                // Reaching the button in normal child order ends the loop, so later children are
                // not measured.
                if (expandBtnChildCount == 1 || !enableExpandBtnView) {
                    break
                }
                // While collapsed and still within shrinkRows rows, the button is not needed and
                // measurement stops at it.
                if (shrinkRows == Integer.MAX_VALUE || (!isExpand && mChildIndexForRow.size <= shrinkRows)) {
                    break
                }
            }

            if (child.visibility == GONE) {
                index++
                continue
            }

            val childSize = measureChild2(child, totalHeight, widthMeasureSpec, heightMeasureSpec)
            if (childSize == null) {
                index++
                continue
            }

            var childWidth = childSize.width
            var childHeight = childSize.height

            var isRowWrap = false

            var finalIndex = index

            if (shouldFlow) {
                val rowsBefore = mHorizontalSpacingForRow.size
                // One-based number of the row being filled.
                var currentRow = rowsBefore + 1

                // With rowLimit 3, a child that overflows row 2 is treated as the start of row 3,
                // so the button check below sees it.
                if (index != 0 && currentRow == rowLimit - 1 && currentRowWidth + childWidth >= flowWidth) {
                    // The child wraps into the last visible row
                    currentRow = rowsBefore + 2
                    isRowWrap = true
                }

                if (rowLimit != Integer.MAX_VALUE && currentRow == rowLimit && expandBtnView != null && expandBtnChildCount == 0 && enableExpandBtnView) {
                    // When the child starts a new row, the button only shares that row with the
                    // child.
                    val expandBtnWidthRelyOnStyleInt = if (isRowWrap) 0 else currentRowWidth
                    val expandBtnSize = expandBtnViewSize
                        ?: measureChild2(expandBtnView, totalHeight, widthMeasureSpec, heightMeasureSpec)!!.also { expandBtnViewSize = it }
                    val expandBtnViewWidth = expandBtnWidthRelyOnStyleInt + childWidth
                    // Tests whether the child, a gap and the button together exceed flowWidth.
                    if (expandBtnViewWidth + lastSpacing > flowWidth - expandBtnSize.width) {
                        // ranOutOfSpace ends the loop after this child is recorded.
                        if (index == childCount - 2 && expandBtnViewWidth <= flowWidth) {
                            // 倒数第二个child能放进当前行时，直接作为最后一个child，后面的child不再继续测量
                            ranOutOfSpace = true
                        } else if (!isRowWrap) {
                            // 放不下时，展开按钮代替当前child
                            childWidth = expandBtnSize.width
                            childHeight = expandBtnSize.height
                            finalIndex = indexOfChild(expandBtnView)
                            expandBtnChildCount = 1
                        } else {
                            // The wrapping child stays but is narrowed by the button width and a
                            // gap. The narrowed width is what onLayout uses.
                            childWidth = (childWidth - expandBtnSize.width - lastSpacing).toInt()
                        }
                    }
                } else {
                    if (index != 0) {
                        // Wraps when the running width, gaps included, plus this child reaches
                        // flowWidth. With gap 10 and flowWidth 300, two 100-wide children give
                        // 220, and a third gives 320, so it wraps. An exact fit also wraps.
                        isRowWrap = currentRowWidth + childWidth >= flowWidth
                    }
                }
            }

            if (isRowWrap) {
                // Start of a new row
                mHorizontalSpacingForRow += computeSpacing(spacing, flowWidth, currentRowChildWidth, currentRowChildCount)
                mHeightForRow += currentRowHeight
                mWidthForRow += currentRowWidth - lastSpacing.toInt()

                // Rows past the cap are recorded but add nothing to the height.
                if (mHorizontalSpacingForRow.size <= rowLimit) {
                    totalHeight += currentRowHeight
                }

                // totalRowWidth takes the row width before its trailing gap is removed.
                totalRowWidth = maxOf(totalRowWidth, currentRowWidth)
                currentRowWidth = childWidth + lastSpacing.toInt()
                currentRowChildWidth = childWidth
                currentRowHeight = childHeight
                currentRowChildCount = 1
            } else {
                // Add to the current row
                currentRowHeight = maxOf(currentRowHeight, childHeight)
                currentRowWidth += (childWidth + lastSpacing).toInt()
                currentRowChildWidth += childWidth
                currentRowChildCount += 1
            }

            // The row index is the count of closed rows, so each child joins the row currently
            // open.
            val rowIndex = mHeightForRow.size
            if (mChildIndexForRow.getOrNull(rowIndex) != null) {
                mChildIndexForRow[rowIndex].add(finalIndex)
            } else {
                mChildIndexForRow += arrayListOf(finalIndex)
            }

            // Keyed by finalIndex, so when the button replaces a child the button's width is
            // stored.
            mChildWidths[finalIndex] = childWidth

            // When the expand button took the child's place, the same child is processed again in the next pass
            if (finalIndex == index) {
                index++
            }
        }
        // The still-open last row is closed here with its own spacing rule.
        when (childSpacingForLastRow) {
            SPACING_SAME -> {
                if (mHorizontalSpacingForRow.size >= 1) {
                    mHorizontalSpacingForRow += mHorizontalSpacingForRow[mHorizontalSpacingForRow.size - 1]
                } else {
                    mHorizontalSpacingForRow += computeSpacing(
                        spacing,
                        flowWidth,
                        currentRowChildWidth,
                        currentRowChildCount
                    )
                }
            }

            SPACING_UNSPECIFIED -> {
                mHorizontalSpacingForRow += computeSpacing(
                    spacing,
                    flowWidth,
                    currentRowChildWidth,
                    currentRowChildCount
                )
            }

            else -> {
                mHorizontalSpacingForRow += computeSpacing(
                    childSpacingForLastRow,
                    flowWidth,
                    currentRowChildWidth,
                    currentRowChildCount
                )
            }
        }
        // The last row is always added, even if no child was placed, in which case its height is
        // 0.
        mHeightForRow += currentRowHeight
        mWidthForRow += currentRowWidth - lastSpacing.toInt()

        if (mHorizontalSpacingForRow.size <= rowLimit) {
            totalHeight += currentRowHeight
        }
        totalRowWidth = maxOf(totalRowWidth, currentRowWidth)

        // AUTO spacing fills the offered width. Otherwise the widest row plus padding is used,
        // capped by the spec unless UNSPECIFIED.
        val resolvedWidth = when {
            spacing == SPACING_AUTO -> widthSize
            widthMode == MeasureSpec.UNSPECIFIED -> totalRowWidth + paddingLeft + paddingRight
            else -> minOf(totalRowWidth + paddingLeft + paddingRight, widthSize)
        }

        totalHeight += paddingTop + paddingBottom

        // Locals shadow the rowSpacing and rowsCount properties; this count is limited to the
        // visible rows.
        val rowsCount = minOf(mHorizontalSpacingForRow.size, rowLimit)
        var rowSpacing = rowSpacing.takeIf { it != SPACING_AUTO.toFloat() } ?: if (heightMode == MeasureSpec.UNSPECIFIED) 0f else SPACING_AUTO.toFloat()
        totalHeight = when {
            rowSpacing == SPACING_AUTO.toFloat() -> {
                // With heightSize 400, 250 of rows plus padding and 4 rows, each gap is
                // (400-250)/3 = 50.
                computedRowSpacing = if (rowsCount > 1) {
                    ((heightSize - totalHeight) / (rowsCount - 1)).toFloat()
                } else {
                    0F
                }
                heightSize
            }

            else -> {
                computedRowSpacing = rowSpacing
                // Gaps are added between visible rows, and the sum is capped at heightSize unless
                // the spec is UNSPECIFIED.
                if (rowsCount > 1) {
                    if (heightMode == MeasureSpec.UNSPECIFIED) {
                        (totalHeight + computedRowSpacing * (rowsCount - 1)).toInt()
                    } else {
                        minOf((totalHeight + computedRowSpacing * (rowsCount - 1)).toInt(), heightSize)
                    }
                } else {
                    totalHeight
                }
            }
        }
        contentHeight = totalHeight
        // EXACTLY specs win over the computed sizes in either dimension.
        setMeasuredDimension(if (widthMode == MeasureSpec.EXACTLY) widthSize else resolvedWidth, if (heightMode == MeasureSpec.EXACTLY) heightSize else totalHeight)
    }

    /**
     * Negative sentinels that are distinct from real pixel sizes. SPACING_AUTO and
     * ROW_VERTICAL_GRAVITY_AUTO share a value but serve different properties.
     */
    companion object {
        const val SPACING_AUTO = -65536
        const val SPACING_SAME = -65537
        const val SPACING_UNSPECIFIED = -65538
        const val ROW_VERTICAL_GRAVITY_AUTO = -65536
        const val EXPAND_VIEW_TAG = "EXPAND_VIEW_TAG"
    }
}
