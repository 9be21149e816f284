/*
 * Builds a one-page guide over the inherited `dialog` that points at the view tagged
 * `tag_gift_combo_btn` with the `layout_combo_start_guide` bubble, placed above it and centred
 * horizontally. The page intercepts touches, blocks back press, draws no visible mask, and
 * dismisses on click or automatically. Before the base class computes the bubble offset,
 * `ArrowPosition` moves the bubble's arrow. If the bubble would cross the left or right screen
 * edge, the arrow sits half an `ITEM_WIDTH` in from that edge. Otherwise it is centred.
 */
package com.lanlatix.alrivio.module.gift.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.screenWidth
import com.lanlatix.alrivio.R
import guidebase.AppLifecycleListener
import guide.GuideBuilderFactory
import guide.GuideController
import guide.GuidePage
import app.viewutil.GuideTarget
import app.viewutil.MarginInfo
import app.viewutil.OffsetInfo as Offset
import app.settings.lazyUnsafe

object ComboStartGuide : AppLifecycleListener() {

    /**
     * Computed once, on first use, as a quarter of the screen width. For example, a 1080 px wide
     * screen gives 270.
     */
    private val ITEM_WIDTH: Int by lazyUnsafe {
        screenWidth() / 4
    }

    private val BUBBLE_ARROW_WIDTH: Int by lazyUnsafe { dpToPx(12f) }

    override fun getGuideId(): String = "gift_guide_combo_start"

    override fun isOutsideTouchable(): Boolean = false

    override fun buildGuide(): GuideController {
        return GuideBuilderFactory.instance.forDialog(dialog)
            .addGuidePage(
                GuidePage()
                    .setTag("label_gift_guide_combo_start")
                    .addRelativeHighLight(
                        R.string.tag_gift_combo_btn,
                        ArrowPosition(R.layout.layout_combo_start_guide)
                    )
                    .setInterceptTouch(true)
                    .setAllowBackPress(false)
                    .setMaskColor(Color.TRANSPARENT)
                    .setAutoDismiss(GuidePage.AutoDismiss(true))
                    .setClickDismiss(true)
            )
            .build()
    }

    class ArrowPosition(layoutId: Int) : GuideTarget(layoutId, Gravity.TOP or Gravity.CENTER_HORIZONTAL, true) {
        override fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
            val arrowView = relativeView.findViewById<View>(R.id.iv_arrow)
            val layoutParams = arrowView.layoutParams as ViewGroup.MarginLayoutParams
            // Example with a 1080 px screen (`ITEM_WIDTH` 270), a 36 px arrow and a 600 px bubble.
            // Left overflow gives a margin of 135. Right overflow gives 600 - 135 - 36 = 429.
            // Otherwise the margin is (600 - 36) / 2 = 282.
            when {
                // 超出屏幕左边
                marginInfo.left < 0 -> {
                    layoutParams.marginStart = ITEM_WIDTH / 2
                }
                // 超出屏幕右边
                marginInfo.left + relativeView.width > screenWidth() -> {
                    layoutParams.marginStart = relativeView.width - ITEM_WIDTH / 2 - BUBBLE_ARROW_WIDTH
                }
                else -> {
                    layoutParams.marginStart = (relativeView.width - BUBBLE_ARROW_WIDTH) / 2
                }
            }
            // Assigning the params back makes the arrow lay out again with the new margin.
            arrowView.layoutParams = layoutParams
            super.adjustOffset(relativeView, marginInfo, outOffset)
        }
    }
}
