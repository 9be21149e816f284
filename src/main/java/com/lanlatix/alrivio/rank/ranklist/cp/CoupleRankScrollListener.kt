/*
 * Passes scroll progress from a RecyclerView to the CoupleRankListFragment it was built with. On
 * each scroll event it checks that the fragment still passes isActiveWithView, then reads the
 * list's vertical offset and hands it to updateBackgroundAlpha.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isActiveWithView

class CoupleRankScrollListener(private val fragment: CoupleRankListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Returns early when isActiveWithView is false, so updateBackgroundAlpha is never called
        // on a fragment that fails that check.
        if (!fragment.isActiveWithView()) return
        // This is the total offset from the top of the content, not the per-event dy delta. So the
        // same scroll position always yields the same value.
        val valueScroll = recyclerView.computeVerticalScrollOffset()
        fragment.updateBackgroundAlpha(valueScroll)
    }
}
