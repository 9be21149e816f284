/*
 * Sets horizontal gaps around RecyclerView items. The first item gets startEdge on its leading
 * side, and the last item gets endEdge on its trailing side. Every other side gets half of
 * spacing, so two neighbours end up spacing apart. In RTL the left and right values swap.
 */
package app.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DisplayUtils

/**
 * 在静态的Item的位置上增加间隔
 * @param spacingDp 非开始、非结束的Item的间隔
 * @param startEdge 开始的Item的余量
 * @param endEdge 结束的Item的余量
 */
class EdgeSpacingItemDecoration(
    spacingDp: Float,
    private val startEdge: Float,
    private val endEdge: Float,
) : RecyclerView.ItemDecoration() {


    /**
     * Worked out once at construction. Each spacing / 2 below uses integer division, so an odd
     * value such as 11 gives 5 per side and neighbours sit 10 apart.
     */
    private val spacing = DisplayUtils.dp2px(spacingDp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        // The adapter must already be set, or the !! throws.
        val itemCount = parent.adapter!!.itemCount
        if (DisplayUtils.isRtl()) {
            when (position) {
                // With a single item, position 0 matches this branch first, so endEdge is never
                // applied to it.
                0 -> {
                    outRect.right = DisplayUtils.dp2px(startEdge)
                    outRect.left = spacing / 2
                }

                (itemCount - 1) -> {
                    outRect.right = spacing / 2
                    outRect.left = DisplayUtils.dp2px(endEdge)
                }

                else -> {
                    outRect.right = spacing / 2
                    outRect.left = spacing / 2
                }
            }
        } else {
            when (position) {
                0 -> {
                    outRect.left = DisplayUtils.dp2px(startEdge)
                    outRect.right = spacing / 2
                }

                (itemCount - 1) -> {
                    outRect.left = spacing / 2
                    outRect.right = DisplayUtils.dp2px(endEdge)
                }

                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
    }
}
