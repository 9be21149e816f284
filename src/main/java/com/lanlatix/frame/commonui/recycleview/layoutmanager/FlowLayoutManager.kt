/*
 * Places every adapter item in one layout pass. Each child is measured and appended to the current
 * line or moved to a new one, and each full line is positioned by layoutLine at an unscrolled top.
 * The pass records each item's line top in itemTops and the total contentHeight, which scrolling,
 * scrollToPosition and the scroll vector all read. Scrolling only shifts the attached children by
 * scrollOffset, which is kept between 0 and maxScroll.
 */
package com.lanlatix.frame.commonui.recycleview.layoutmanager

import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in lines like words of a text: an item goes on the current line while it fits
 * the width, else it starts the next line. [gravity] places each line (start, center or end),
 * [itemSpacing] is the gap between items of a line and [lineSpacing] the gap between lines. The
 * lines run down the list ([orientation] is [RecyclerView.VERTICAL]), which scrolls vertically.
 */
class FlowLayoutManager(
    private val orientation: Int,
    private val gravity: Int,
    private val itemSpacing: Int,
    private val lineSpacing: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Pixels the content is shifted up; 0 is the top.
     */
    private var scrollOffset = 0
    private var contentHeight = 0
    /**
     * Unscrolled top of the line holding each position, padding included.
     */
    private val itemTops = ArrayList<Int>()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = orientation == RecyclerView.VERTICAL

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        itemTops.clear()
        if (itemCount == 0) {
            scrollOffset = 0
            contentHeight = 0
            return
        }
        val available = width - paddingLeft - paddingRight
        val line = ArrayList<View>()
        var lineWidth = 0
        var lineHeight = 0
        var top = paddingTop
        // Every item is attached, not just the visible ones.
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            // A line's first item is placed even if it is wider than available. With available
            // 300, spacing 10 and widths 100, 150 and 60, the running width 260 fits but 330 does
            // not, so 60 opens line two.
            if (line.isNotEmpty() && lineWidth + itemSpacing + w > available) {
                layoutLine(line, lineWidth, top, available)
                top += lineHeight + lineSpacing
                line.clear()
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += if (line.isEmpty()) w else itemSpacing + w
            // Items of a line share its top, and the tallest one sets where the next line starts.
            lineHeight = maxOf(lineHeight, h)
            line.add(view)
            itemTops.add(top)
        }
        layoutLine(line, lineWidth, top, available)
        contentHeight = top + lineHeight + paddingBottom
        // Clamped because the data or the width may have shrunk the content since the last scroll.
        scrollOffset = scrollOffset.coerceIn(0, maxScroll())
        offsetChildrenVertical(-scrollOffset)
    }

    private fun layoutLine(line: List<View>, lineWidth: Int, top: Int, available: Int) {
        val absolute = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        // Resolving against layoutDirection turns START and END into LEFT or RIGHT. With available
        // 300 and lineWidth 260, a centred line starts 20 past the padding.
        var left = paddingLeft + when (absolute) {
            Gravity.CENTER_HORIZONTAL -> (available - lineWidth) / 2
            Gravity.RIGHT -> available - lineWidth
            else -> 0
        }
        for (view in line) {
            val w = getDecoratedMeasuredWidth(view)
            layoutDecoratedWithMargins(view, left, top, left + w, top + getDecoratedMeasuredHeight(view))
            left += w + itemSpacing
        }
    }

    private fun maxScroll(): Int = maxOf(0, contentHeight - height)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Scrolling down 300 at offset 50 with maxScroll 200 consumes 150; a return smaller than
        // dy tells RecyclerView an edge was reached.
        val consumed = (scrollOffset + dy).coerceIn(0, maxScroll()) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        // itemTops is empty before the first layout, so such calls are ignored.
        if (position !in itemTops.indices) return
        // onLayoutChildren then clamps this offset and applies it to the children.
        scrollOffset = itemTops[position]
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (targetPosition !in itemTops.indices) return null
        // Gives a direction only: up when the target's line top is above the current offset, down
        // otherwise.
        return PointF(0f, if (itemTops[targetPosition] < scrollOffset) -1f else 1f)
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = scrollOffset

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = contentHeight

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = height
}
