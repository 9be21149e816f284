package viewutil

import androidx.recyclerview.widget.RecyclerView

/**
 * Setup shared by lists such as a ViewPager2's inner list.
 */
object RecyclerViewUtil {
    /** Turns item animations off, so pages and rows redraw in place. */
    @JvmStatic
    fun setup(recyclerView: RecyclerView) {
        recyclerView.itemAnimator = null
    }
}
