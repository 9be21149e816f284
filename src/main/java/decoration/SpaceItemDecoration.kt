package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DisplayUtils

/**
 * Gaps of a horizontal list, in dp: [spaceDp] after each item but the last, [startDp] before the
 * first and [endDp] after the last. Right-to-left layouts get the mirror image.
 */
class SpaceItemDecoration(
    private val spaceDp: Float,
    private val startDp: Float,
    private val endDp: Float,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (position == 0) DisplayUtils.dp2px(startDp) else 0
        val end = DisplayUtils.dp2px(if (position == last) endDp else spaceDp)
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, 0)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }
}
