/*
 * Spreads grid spacing over a RecyclerView's columns so that every item gets the same total
 * horizontal offset. The column comes from position % spanCount, so each item is taken to fill
 * exactly one span. includeEdge decides whether the outer left, right, top and bottom edges also
 * get spacing. bottomOffset and topOffset add extra room under the last row and above the first
 * row, and -1 turns each one off.
 */
package app.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param spanCount 列数
 * @param spacing   每个格子间横向的间距
 * @param edgeSpacing   每个格子间纵向的间距
 * @param includeEdge     是否包含边界
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean,
    val bottomOffset: Int = -1,
    private val topOffset: Int = -1
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is the state's item count, not the adapter's, and it is used only for the last-row
        // check.
        val itemCount = state.itemCount
        val position: Int = parent.getChildAdapterPosition(view)
        val column = position % spanCount // item column
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        if (includeEdge) {
            //从Edge到普通item左边 为 spacing - column * spacing / spanCount
            //从普通item到Edge右边 为(column + 1) * spacing / spanCount
            val startSpacing: Int = spacing - column * spacing / spanCount
            // For spanCount 3 and spacing 30, columns 0, 1 and 2 get start/end offsets of 30/10,
            // 20/20 and 10/30. Every item takes 40 in total, and each inner gap is 10 + 20 = 30.
            val endSpacing: Int = (column + 1) * spacing / spanCount
            outRect.left = if (!rtl) startSpacing else endSpacing
            outRect.right = if (!rtl) endSpacing else startSpacing
            // Only the first row gets a top offset, while every item gets a bottom offset, so rows
            // are edgeSpacing apart and the outer top and bottom both get edgeSpacing.
            if (position < spanCount) {
                outRect.top = edgeSpacing
            }
            outRect.bottom = edgeSpacing
        } else {
            //从Edge到普通item左边 为 column * spacing / spanCount
            //从普通item到Edge右边 为 spacing - (column + 1) * spacing / spanCount
            val startSpacing: Int = column * spacing / spanCount
            // For spanCount 3 and spacing 30, the start/end offsets are 0/20, 10/10 and 20/0.
            // Every item takes 20, inner gaps are 30, and the outer edges stay 0.
            val endSpacing: Int = spacing - (column + 1) * spacing / spanCount
            outRect.left = if (!rtl) startSpacing else endSpacing
            outRect.right = if (!rtl) endSpacing else startSpacing
            // Top offsets only from the second row on, so vertical gaps fall between rows only.
            if (position >= spanCount) {
                outRect.top = edgeSpacing
            }
        }
        if (bottomOffset != -1) {
            // For 7 items in 3 columns the last row holds 1 item, so only position 6 passes the
            // test below. For 6 items the remainder 0 means 3, so positions 3 to 5 pass.
            val lastColumnCount = itemCount % spanCount
            val lastManyItemCount = if (lastColumnCount == 0) spanCount else lastColumnCount
            if (itemCount - 1 - position < lastManyItemCount) {
                outRect.bottom += bottomOffset
            }
        }
        if (topOffset != -1 && position < spanCount) {
            outRect.top += topOffset
        }

    }

}
