/*
 * Shows a one-time guide bubble above the view tagged as the combo button, with no background dim.
 * buildGuide wraps a single config in a GuideItem: tapping outside cancels it, touches do not pass
 * through, and it dismisses itself on timeout. ArrowGuidePosition places the bubble above and
 * centred on the button. When the framework computes the bubble's margins, it shifts the arrow so
 * it still points at the button if the bubble spills past a screen edge. Pixel sizes are computed
 * lazily on first use.
 */
package com.lanlatix.alrivio.gift.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.export.R
import common.createLazy
import guidebase.BaseGuide
import guidebuilder.GuideConfigBuilder
import guidebuilder.GuideFactory
import guidebuilder.GuideItem
import guidelayout.MarginInfo
import guidelayout.OutOffset
import guidelayout.RelativeGuidePosition

object ComboStartGuide : BaseGuide() {
    override fun isPersistent(): Boolean = false

    override fun getGuideName(): String = "gift_guide_combo_start"

    override fun buildGuide(): GuideItem {
        return GuideFactory.newBuilder(getGuideKey())
            .addGuide(
                GuideConfigBuilder()
                    .setLabel("label_gift_guide_combo_start")
                    .addHighlight(
                        R.string.tag_gift_combo_btn,
                        ArrowGuidePosition(R.layout.layout_combo_start_guide),
                        highlightAnchor = false
                    )
                    .setOutsideCancelable(true)
                    .setPassThrough(false)
                    .setBackgroundColor(0)
                    .setAutoDismiss(GuideConfigBuilder.GuideTimeout(true))
                    .setEnabled(true)
            )
            .build()
    }

    /**
     * Arrow image width in pixels, subtracted so the arrow's tip, not its left edge, lands on the
     * target point.
     */
    private val BUBBLE_ARROW_WIDTH by createLazy {
        ScreenUtil.dpToPx(12f)
    }

    /**
     * Quarter of the screen width; half of it is the arrow offset used when the bubble overflows
     * either edge.
     */
    private val ITEM_WIDTH by createLazy { ScreenUtil.screenWidth() / 4 }

    // Keeps the bubble arrow over the combo button when the bubble is clamped to a screen edge.
    class ArrowGuidePosition(layout: Int) :
        RelativeGuidePosition(layout, Gravity.TOP or Gravity.CENTER_HORIZONTAL, true) {
        override fun updateArrowPosition(relativeView: View, marginInfo: MarginInfo, outOffset: OutOffset) {
            val ivArrow = relativeView.findViewById<View>(R.id.iv_arrow)
            val arrowParams = (ivArrow.layoutParams as ViewGroup.MarginLayoutParams)
            // Example: screen 1080px gives ITEM_WIDTH 270, bubble 600px wide, arrow 36px. Left
            // overflow gives 135, right overflow gives 600-135-36=429, otherwise (600-36)/2=282.
            if (marginInfo.leftMargin < 0) {
                arrowParams.marginStart = ITEM_WIDTH / 2
            } else if (marginInfo.leftMargin + relativeView.width > ScreenUtil.screenWidth()) {
                arrowParams.marginStart = relativeView.width - ITEM_WIDTH / 2 - BUBBLE_ARROW_WIDTH
            } else {
                arrowParams.marginStart = (relativeView.width - BUBBLE_ARROW_WIDTH) / 2
            }
            // Assigning the params back makes the view request a new layout, which mutating them
            // alone does not.
            ivArrow.layoutParams = arrowParams
            // The margin is set first so the base class positions the bubble with the updated
            // arrow.
            super.updateArrowPosition(relativeView, marginInfo, outOffset)
        }
    }
}
