package com.lanlatix.frame.guide.core.highlight

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes

/**
 * A highlight over the view tagged with the string [tagResId] (set as the view's tag).
 */
class HighLightItem(
    @StringRes private val tagResId: Int,
    override val shape: Shape,
    override val paddingX: Float,
    override val paddingY: Float,
) : HighLight() {

    override fun findView(parentView: ViewGroup): View? =
        parentView.findViewWithTag(parentView.context.getString(tagResId))
}
