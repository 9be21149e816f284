package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a linear list, in pixels, along its orientation: [space] after each item but the last and
 * [lastSpace] after the last. Right-to-left horizontal lists get the mirror image.
 */
class SpaceItemDecoration2(
    private val space: Int,
    private val lastSpace: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val gap = if (position == state.itemCount - 1) lastSpace else space
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        when {
            !horizontal -> outRect.set(0, 0, 0, gap)
            parent.layoutDirection == View.LAYOUT_DIRECTION_RTL -> outRect.set(gap, 0, 0, 0)
            else -> outRect.set(0, 0, gap, 0)
        }
    }
}
