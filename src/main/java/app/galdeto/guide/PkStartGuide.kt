/*
 * A one-time onboarding guide for the PK start button, built on BaseGuide, which supplies the
 * activity and type key. createGuide returns one page that highlights the view tagged
 * R.string.tag_room_pk_start_btn with the layout_pk_start_guide layout. The mask is transparent,
 * and the page cannot be dismissed by back press or by tapping, and taps do not pass through to
 * the view. PkStartGuideAnchor places that layout using bottom and center-horizontal gravity, then
 * pushes it down by a fixed 3dp margin.
 */
package app.galdeto.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import app.viewutil.GuideTarget
import app.viewutil.MarginInfo
import app.viewutil.OffsetInfo
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import guide.Guide
import guide.GuideController
import guide.GuidePage
import guidebase.BaseGuide

object PkStartGuide : BaseGuide() {

    override fun getGuideType(): String = "pk_guide_type_pk_start_btn"

    override fun createGuide(): GuideController {
        return Guide.with(getActivity())
            .addGuidePage(
                GuidePage()
                    .setTag("label_pk_guide_pk_start_btn")
                    .addRelativeHighLight(
                        R.string.tag_room_pk_start_btn,
                        PkStartGuideAnchor(R.layout.layout_pk_start_guide),
                        clickThrough = false
                    )
                    .setAllowBackPress(false)
                    .setMaskColor(Color.TRANSPARENT)
                    .setClickDismiss(false)
            ).build()
    }

    /**
     * Returning false marks the guide as non-repeatable for BaseGuide.
     */
    override fun isRepeatable(): Boolean = false

    /**
     * Converted from dp to px once, when the object is first initialized, and then reused by every
     * anchor.
     */
    private val guideMarginPx = (DisplayUtils.dpToPx(3f))

    @JvmStatic
    fun getGuideMargin(): Int {
        return guideMarginPx
    }

    class PkStartGuideAnchor(
        guideLayoutId: Int
    ) : GuideTarget(guideLayoutId, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, true) {

        /**
         * The base class fills outOffset first, and only then is its Y value raised by the margin.
         * With the margin at 3dp, a base Y of 100px becomes 100px plus the px value of 3dp.
         */
        override fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: OffsetInfo) {
            super.calculateOffset(relativeView, marginInfo, outOffset)
            outOffset.setOffsetY(outOffset.getOffsetY() + PkStartGuide.getGuideMargin())
        }
    }
}
