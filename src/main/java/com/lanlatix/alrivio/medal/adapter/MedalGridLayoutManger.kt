/*
 * Lays out every adapter item in one pass as centered rows of equal-width cells, and never
 * scrolls. onLayoutChildren scraps the attached views, and layoutAllRows walks the adapter
 * positions row by row, passing each one to layoutItem. layoutItem measures and places a single
 * view, and recycleScrap then drops any scrap views that were not reused. Rows fill left to right
 * when orientation is RecyclerView.HORIZONTAL and right to left otherwise.
 */
package com.lanlatix.alrivio.medal.adapter

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class MedalGridLayoutManger(val spanCount: Int, val orientation: Int) : RecyclerView.LayoutManager() {

    /**
     * This helper is built for the horizontal axis whatever orientation is, so totalSpace is the
     * width between the left and right padding.
     */
    val orientationHelper = OrientationHelper.createOrientationHelper(this, OrientationHelper.HORIZONTAL)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The cell width is applied exactly and the height is left unspecified, so each view takes its
     * natural height, which is returned so the caller can size the row.
     */
    fun layoutItem(recycler: RecyclerView.Recycler, pos: Int, width: Int, offsetX: Int, offsetY: Int): Int {
        val view = recycler.getViewForPosition(pos)
        addView(view)
        view.measure(
            getChildMeasureSpec(orientationHelper.totalSpace, widthMode, 0, width, false),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layoutDecorated(view, offsetX, offsetY, offsetX + width, offsetY + view.measuredHeight)
        return view.measuredHeight
    }

    fun layoutAllRows(recycler: RecyclerView.Recycler, itemCount: Int) {
        // spanCount must be above zero. With width 1080 and spanCount 3, each cell is 360 wide,
        // and five items give rows of one, three and one item with left edges at 360, 0 and 360.
        val itemWidth = width / spanCount
        if (orientation == RecyclerView.HORIZONTAL) {

            var currentRowTop = 0

            // Holds the next adapter position, not a row number.
            var rowIndex = 0
            while (rowIndex < itemCount) {
                var rowItemCount: Int
                var rowLeft: Int
                // The first row holds all items when there are at most two, otherwise a single centered item
                if (rowIndex == 0) {
                    rowItemCount = if (itemCount <= 2) itemCount else 1
                    rowLeft = (width - (rowItemCount * itemWidth)) / 2
                } else {
                    rowItemCount = min(spanCount, itemCount - rowIndex)
                    rowLeft = (width - (rowItemCount * itemWidth)) / 2
                }
                var tallestItemHeight = 0
                repeat(rowItemCount) {
                    // The row advances by the tallest item's height.
                    tallestItemHeight = max(tallestItemHeight, layoutItem(recycler, rowIndex, itemWidth, rowLeft, currentRowTop))
                    rowIndex++
                    rowLeft += itemWidth
                }
                currentRowTop += tallestItemHeight
            }
        } else {
            // Mirrored layout: each row is filled from right to left

            var currentRowTop = 0

            var rowIndex = 0
            while (rowIndex < itemCount) {
                var rowItemCount: Int
                var rowRight: Int
                if (rowIndex == 0) {
                    rowItemCount = if (itemCount <= 2) itemCount else 1
                    // rowRight starts at the right edge of the centered row and moves left one
                    // cell before each item, so a single item in 1080 sits at 720 - 360 = 360, the
                    // same place as in the left-to-right branch.
                    rowRight = width - (width - (rowItemCount * itemWidth)) / 2
                } else {
                    rowItemCount = min(spanCount, itemCount - rowIndex)
                    rowRight = width - (width - (rowItemCount * itemWidth)) / 2
                }
                var tallestItemHeight = 0
                repeat(rowItemCount) {
                    rowRight -= itemWidth
                    tallestItemHeight = max(tallestItemHeight, layoutItem(recycler, rowIndex++, itemWidth, rowRight, currentRowTop))
                }
                currentRowTop += tallestItemHeight
            }
        }
    }

    fun recycleScrap(recycler: RecyclerView.Recycler) {
        val scrapList = recycler.scrapList
        val size = scrapList.size
        // Runs from the end because recycling can take entries out of scrapList.
        for (i in size - 1 downTo 0) {
            val holder = scrapList[i]
            removeView(holder.itemView)
            recycler.recycleView(holder.itemView)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Detaching to scrap lets getViewForPosition reuse the current views, and recycleScrap
        // recycles the ones left unused.
        detachAndScrapAttachedViews(recycler)
        layoutAllRows(recycler, state.itemCount)
        recycleScrap(recycler)
    }

    /**
     * With auto-measure, RecyclerView runs this layout while measuring, so a wrap-content height
     * can follow the stacked rows.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false

}
