package com.lanlatix.alrivio.room.micseat.view.select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DisplayUtils

/**
 * Gaps of the horizontal receiver picker: 8dp between avatars and at both ends, mirrored for
 * right-to-left layouts.
 */
class SelectItemDecoration : RecyclerView.ItemDecoration() {

    private val space = DisplayUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val start = if (position == 0) space else 0
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(space, 0, start, 0)
        } else {
            outRect.set(start, 0, space, 0)
        }
    }
}
