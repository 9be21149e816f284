/*
 * Lays out medal images in a centered horizontal row, with size and spacing read from XML
 * attributes. The constructor reads medal_size and medal_spacing once. setMedals and
 * setSimpleMedals then rebuild the children as one NetworkImageView per medal. Each click goes
 * through the companion helper to whatever listener is set when the click happens.
 */
package com.lanlatix.alrivio.medal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.medal.export.R
import com.lanlatix.alrivio.profile.data.MedalSimpleInfo
import ym.q_2

class MedalProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Stays 0 in edit mode, without attrs, or when the attribute is missing, so images are then
     * laid out at 0x0.
     */
    private var medalSize = 0
    private var medalSpacing = 0

    private var itemClickListener: MedalClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        readAttributes(context, attrs)
    }

    private fun createMedalImageView(): NetworkImageView {
        val imageView = NetworkImageView(context)
        imageView.layoutParams = LayoutParams(medalSize, medalSize)
        // scale type of the medal image
        imageView.hierarchy.v(q_2.b_2.c)
        return imageView
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MedalProfileView)
        medalSize = typedArray.getDimensionPixelSize(R.styleable.MedalProfileView_medal_size, 0)
        medalSpacing = typedArray.getDimensionPixelSize(R.styleable.MedalProfileView_medal_spacing, 0)
        typedArray.recycle()
    }

    /**
     * Shows one clickable image per medal; clears the view when the list is null or empty.
     */
    fun setMedals(medalList: List<MedalItem>?) {
        // Runs before the empty check, so a null or empty list still clears the old images.
        removeAllViews()

        if (medalList.isNullOrEmpty()) return

        medalList.forEachIndexed { i, medal ->
            val childView = createMedalImageView()
            addView(childView, i)
            // Spacing goes only between items, so three medals with 8px spacing get two 8px gaps.
            if (i > 0) {
                // not first item
                childView.updateLayoutParams<LayoutParams> {
                    marginStart = medalSpacing
                }
            }
            childView.setImageUrl(medal.getImageUrl())
            childView.setOnClickListener { onMedalClicked(this, medal, it) }
        }
    }

    fun setOnItemClickListener(listener: MedalClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Unlike setMedals, a null or empty list returns early and keeps the current images.
     */
    fun setSimpleMedals(medalList: List<MedalSimpleInfo>?) {
        medalList ?: return
        if (medalList.isEmpty()) return

        setMedals(medalList.map {
            MedalDisplayItem(it.url, it.dynamicUrl)
        })
    }

    interface MedalClickListener {
        fun onMedalClick(medalItem: MedalItem)
    }

    companion object {
        /**
         * Reads the listener at click time, so one set after setMedals still applies, and clicks
         * do nothing while it is null.
         */
        private fun onMedalClicked(profileView: MedalProfileView, medal: MedalItem, view: View) {
            profileView.itemClickListener?.onMedalClick(medal)
        }
    }
}
