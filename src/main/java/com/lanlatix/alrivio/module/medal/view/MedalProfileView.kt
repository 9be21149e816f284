/*
 * Shows a horizontal, centred row of square medal images whose side and gap come from the
 * medal_size and medal_spacing XML attributes. setMedals rebuilds the row from scratch with one
 * NetworkImageView per item and sends taps to onItemClickListener; setSimpleMedals first converts
 * MedalSimpleInfo entries into MedalImageItem. Example: three medals of 24dp with 4dp spacing span
 * 3 × 24 + 2 × 4 = 80dp.
 */
package com.lanlatix.alrivio.module.medal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.MedalSimpleInfo
import medal.view.MedalImageItem
import medal.view.MedalItem
import com.facebook.drawee.drawable.ScalingUtils

class MedalProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var medalSize = 0
    private var medalSpacing = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout preview, and when no attributes are given, size and spacing stay 0, so
        // medal views get zero width and height.
        if (isInEditMode) return
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.MedalProfileView)
            medalSize = array.getDimensionPixelSize(R.styleable.MedalProfileView_medal_size, 0)
            medalSpacing = array.getDimensionPixelSize(R.styleable.MedalProfileView_medal_spacing, 0)
            array.recycle()
        }
    }

    var onItemClickListener: OnItemClickListener? = null

    fun setMedals(list: List<MedalItem>?) {
        // Because the row is cleared first, a null or empty list leaves it empty.
        removeAllViews()
        if (!list.isNullOrEmpty()) {
            list.forEachIndexed { index, medal ->
                addView(createMedalView(), index)
                // Views are appended in order, so index is the new child's position; only the
                // second and later views get a start margin.
                if (index > 0) {
                    val layoutParams = (getChildAt(index) as NetworkImageView).layoutParams as LayoutParams
                    layoutParams.marginStart = medalSpacing
                    getChildAt(index).layoutParams = layoutParams
                }
                (getChildAt(index) as NetworkImageView).setImageUrl(medal.url)
                (getChildAt(index) as NetworkImageView).setOnClickListener {
                    // The listener is read at tap time, so one assigned after setMedals still
                    // receives clicks.
                    onItemClickListener?.onItemClick(medal)
                }
            }
        }
    }

    fun setSimpleMedals(list: List<MedalSimpleInfo>?) {
        // Null or empty input returns without changing the views already shown.
        if (!list.isNullOrEmpty()) {
            setMedals(list.map { MedalImageItem(it.url, it.dynamicUrl, null) })
        }
    }

    private fun createMedalView(): NetworkImageView {
        return NetworkImageView(context).apply {
            layoutParams = LayoutParams(medalSize, medalSize)
            // FIT_CENTER scales the image to fit inside the square and keeps its aspect ratio.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(medal: MedalItem)
    }

    companion object
}
