package com.lanlatix.alrivio.profile.userprofile.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DisplayUtils

/**
 * Spaces the gift wall's cells of the profile list: 16dp from the screen's edges, the width
 * shared evenly between the cells of a row, and 8dp between rows. Full-width rows keep no offset.
 */
class ProfileSpacingDecoration : RecyclerView.ItemDecoration() {
    private val edge = DisplayUtils.dpToPx(16f)
    private val rowGap = DisplayUtils.dpToPx(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        if (params.spanSize == spanCount) return
        val column = params.spanIndex
        val start = edge - column * edge / spanCount
        val end = (column + 1) * edge / spanCount
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, rowGap)
        } else {
            outRect.set(start, 0, end, rowGap)
        }
    }
}
