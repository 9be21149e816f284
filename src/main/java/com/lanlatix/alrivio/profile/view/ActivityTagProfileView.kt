/*
 * Shows a centered horizontal row of network-loaded tag images, one per tag. The gap between tags
 * is read once from a styled attribute at construction. Each setTags call then rebuilds the whole
 * row, so callers must pass the full list every time.
 */
package com.lanlatix.alrivio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.lanlatix.alrivio.profile.export.R
import density.DensityUtils

class ActivityTagProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel gap placed before each tag after the first. It stays 0 when no attributes are given or
     * when shown in the layout editor.
     */
    private var tagSpacing: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.ActivityTagProfileView)
            tagSpacing = ta.getDimensionPixelSize(R.styleable.ActivityTagProfileView_tag_spacing, 0)
            ta.recycle()
        }
    }

    fun setTags(tags: List<ActivityTag>?) {
        removeAllViews()
        // Views are cleared before this check, so a null or empty list leaves the row blank
        // instead of keeping the old tags.
        if (tags.isNullOrEmpty()) return
        tags.forEachIndexed { index, tag ->
            val tagView = NetworkImageView(context)
            // Every tag gets the same fixed box of 37 by 18 dp, converted to pixels.
            val params = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(37),
                DensityUtils.dpToPx(18)
            ).apply {
                // Only later tags get a start margin, so with spacing 4px and three tags the gaps
                // are 4px and 4px, with no leading gap.
                if (index > 0) marginStart = tagSpacing
            }
            tagView.layoutParams = params
            tagView.setImageUrl(tag.getUrl())
            addView(tagView, index)
        }
    }
}
