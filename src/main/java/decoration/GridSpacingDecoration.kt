package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid with a full-width header: [spacing] between cells, extra space above the
 * first row and below the last, and around the header (position 0). A [bottomHeight] of -1 adds
 * nothing under the list.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val firstRowTopSpacing: Int,
    private val lastRowBottomSpacing: Int,
    private val bottomHeight: Int,
    private val headerTopSpacing: Int,
    private val headerBottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) {
            outRect.set(0, headerTopSpacing, 0, headerBottomSpacing)
            return
        }
        val itemCount = state.itemCount
        val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
        val spanIndex = lookup?.getSpanIndex(position, spanCount) ?: ((position - 1) % spanCount)
        outRect.left = spacing * spanIndex / spanCount
        outRect.right = spacing - spacing * (spanIndex + 1) / spanCount
        outRect.top = if (position <= spanCount) firstRowTopSpacing else spacing
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: ((position - 1) / spanCount)
        val lastRow = lookup?.getSpanGroupIndex(itemCount - 1, spanCount) ?: ((itemCount - 2) / spanCount)
        if (row == lastRow) {
            outRect.bottom = lastRowBottomSpacing + if (bottomHeight > 0) bottomHeight else 0
        }
    }
}
