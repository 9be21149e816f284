/*
 * Shows small icons loaded from URLs, one per list entry, laid out along this LinearLayout's
 * orientation. setCornerMarks clears the group and calls addCornerMark for each URL in list order.
 * Each icon is a fixed 10dp square, and each icon after the first is spaced 2dp from the one
 * before it.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

class GiftCornerMarkGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setCornerMarks(cornerMarkList: List<String>) {
        // Clearing first makes each call replace the previous set rather than append to it.
        removeAllViews()
        cornerMarkList.forEachIndexed { index, url ->
            addCornerMark(index, url)
        }
    }

    fun addCornerMark(index: Int, url: String) {
        val ctx = context
        val icon = NetworkImageView(ctx)
        addView(icon)
        // addView without params gives the child default LinearLayout params, so this cast
        // succeeds.
        val lp = icon.layoutParams as LayoutParams
        lp.width = ICON_SIZE
        lp.height = ICON_SIZE
        // The index only decides the gap: index 0 gets none, and later icons get ICON_MARGIN on
        // their leading side for horizontal groups or on top for vertical ones.
        if (index > 0) {
            if (orientation == LinearLayout.HORIZONTAL) {
                lp.marginStart = ICON_MARGIN
            } else {
                lp.topMargin = ICON_MARGIN
            }
        }
        icon.layoutParams = lp
        icon.setImageUrl(url)
    }

    companion object {

        val ICON_SIZE = ScreenUtil.dpToPx(10f)
        val ICON_MARGIN = ScreenUtil.dpToPx(2f)
    }
}
