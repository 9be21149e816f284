/*
 * Keeps LinearLayoutManager's layout and replaces only smooth scrolling, aligning the target's
 * centre with the list's centre.
 */
package com.lanlatix.frame.commonui.recycleview.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smooth scroll brings the item to the middle.
 */
class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns box centre minus view centre. For example, box 0..1000 and view 1200..1400
            // give 500 - 1300 = -800.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

            // This works out to 100 ms per inch, since an inch covers densityDpi pixels.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 100f / displayMetrics.densityDpi
        }
        // snapPreference is ignored by calculateDtToFit above, so every target ends up centred
        // whatever the scroll direction.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
