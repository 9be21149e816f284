/*
 * Shows a centered horizontal row of network images, one per tag, each 37 by 18 dp. The gap
 * between images comes from the tag_spacing XML attribute, read once at construction. setTags
 * rebuilds the whole row on every call.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import dimens.DimensionUtils

class ActivityTagProfileView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0
) : LinearLayout(context, set, i) {

    private var spacing = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        loadAttributes(context, set)
    }

    private fun loadAttributes(context: Context, set: AttributeSet?) {
        // In the layout editor, or with no XML attributes, spacing stays 0, so the images sit edge
        // to edge.
        if (isInEditMode) return
        if (set == null) {
            return
        }
        val a = context.obtainStyledAttributes(set, R.styleable.ActivityTagProfileView)
        spacing = a.getDimensionPixelSize(R.styleable.ActivityTagProfileView_tag_spacing, 0)
        a.recycle()
    }

    fun setTags(tags: List<TagConfigValue>?) {
        // Clearing first makes each call replace the row rather than append to it. A null list
        // leaves the row empty.
        removeAllViews()
        tags?.forEachIndexed { index, tag ->
            val imageView = NetworkImageView(context)
            val width = DimensionUtils.dp2px(37)
            val height = DimensionUtils.dp2px(18)
            val layoutParams = LayoutParams(width, height)
            // Only images after the first get a start margin. With three tags and spacing 4px,
            // that gives two 4px gaps and no leading gap.
            if (index > 0) {
                layoutParams.marginStart = spacing
            }
            imageView.layoutParams = layoutParams
            imageView.setImageUrl(tag.url)
            addView(imageView, index)
        }
    }
}
