/*
 * Lays out every adapter item at once in a fixed, non-scrolling grid of spanCount equal-width
 * columns. The leftover items (itemCount % spanCount) go in the first row, centred horizontally,
 * and every later row is full and left-aligned. onLayoutChildren first moves the attached views to
 * scrap so layoutGrid can reuse them. layoutGrid then walks the positions in order and hands each
 * one to addAndLayoutView, and removeScrapViews recycles whatever scrap was not reused. Row height
 * is taken from the last child of the first row and applied to every row.
 */
package com.lanlatix.frame.commonui.recycleview.layoutmanager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterGridLayoutManger(private val spanCount: Int) : RecyclerView.LayoutManager() {

    private val orientationHelper: OrientationHelper =
        OrientationHelper.createOrientationHelper(this, RecyclerView.HORIZONTAL)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Auto-measure lets RecyclerView size itself from the children placed in onLayoutChildren when
     * its own size is wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // The attached views go to scrap so getViewForPosition can hand the same views back for
        // unchanged positions instead of inflating new ones.
        detachAndScrapAttachedViews(recycler)
        layoutGrid(recycler, state.itemCount)
        removeScrapViews(recycler)
    }

    private fun layoutGrid(recycler: RecyclerView.Recycler, itemCount: Int) {
        val width = width
        // Integer division, so spanCount must be positive; for example, width 1000 and spanCount 3
        // give 333 per column, leaving 1 px unused.
        val childWidth = width / spanCount
        // 不足一行的余数放在第一行并居中
        var firstLineCount = spanCount
        val remainder = itemCount % spanCount
        if (remainder != 0) {
            firstLineCount = remainder
        }
        // For example, width 1000, spanCount 3 and 7 items give remainder 1, so one item of width
        // 333 starts at (1000 - 333) / 2 = 333 and sits in the middle.
        var dx = (width - firstLineCount * childWidth) / 2
        var index = 0
        var childHeight = 0
        for (i in 0 until firstLineCount) {
            childHeight = addAndLayoutView(recycler, index, childWidth, dx, 0)
            index++
            dx += childWidth
        }
        // The second row starts below the first row's last child, and every row then advances by
        // that same height, so taller children in later rows overlap the next row.
        var top = childHeight
        while (index < itemCount) {
            // 换下一行
            dx = 0
            // What remains after the first row is a multiple of spanCount, so each of these rows
            // is full and index stops exactly at itemCount.
            for (i in 0 until spanCount) {
                addAndLayoutView(recycler, index, childWidth, dx, top)
                index++
                dx += childWidth
            }
            top += childHeight
        }
    }

    private fun addAndLayoutView(recycler: RecyclerView.Recycler, index: Int, childWidth: Int, left: Int, top: Int): Int {
        val childView = recycler.getViewForPosition(index)
        addView(childView)
        // A non-negative childWidth yields an EXACTLY spec of that width, and the height is left
        // UNSPECIFIED so the child picks its natural height.
        val childMeasureSpecWidth = getChildMeasureSpec(orientationHelper.totalSpace, widthMode, 0, childWidth, false)
        val childMeasureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        childView.measure(childMeasureSpecWidth, childMeasureSpecHeight)
        layoutDecorated(
            childView,
            left,
            top,
            left + childWidth,
            top + childView.measuredHeight
        )
        return childView.measuredHeight
    }

    private fun removeScrapViews(recycler: RecyclerView.Recycler) {
        val scrapList = recycler.scrapList
        // Walks backwards because recycling a scrapped view takes it out of scrapList, which would
        // shift the indices still to be visited.
        for (i in scrapList.size - 1 downTo 0) {
            val holder = scrapList[i]
            removeView(holder.itemView)
            recycler.recycleView(holder.itemView)
        }
    }

    /**
     * With no scrolling in either direction, every item is laid out, even those below the visible
     * height.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

}
