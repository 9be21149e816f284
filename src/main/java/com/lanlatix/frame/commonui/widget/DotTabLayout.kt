/*
 * Shows a row of dot indicators for a ViewPager2, with one tab per page. attachPager links the
 * tabs through TabLayoutMediator and gives each tab the dot item layout. A selection listener then
 * swaps each dot between the two shared backgrounds as the selection moves.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.DotTabLayoutBinding
import databinding.LayoutDotTabItemBinding

class DotTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var tabLayout: TabLayout
    var binding: DotTabLayoutBinding
    /**
     * Both dot drawables are 6dp ovals built once for each view, and the same two instances are
     * set on every dot.
     */
    val dotSelectedBg : Drawable = DrawableBuilder()
        .oval()
        .solidColor(ResourceUtils.getColor(R.color.dot_tab_select_color))
        .size(ScreenUtil.dp2px(6F))
        .build()
    val dotUnSelectedBg : Drawable = DrawableBuilder()
        .oval()
        .solidColor(ResourceUtils.getColor(R.color.dot_tab_unselect_color))
        .size(ScreenUtil.dp2px(6F))
        .build()


    init {
        binding = DotTabLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        tabLayout = binding.dotTabLayout
    }

    fun attachPager(pager: ViewPager2?, selectedPosition: Int) {
        if (pager != null) {
            var tabsPopulated = false
            // autoRefresh true rebuilds the tabs when the adapter's data changes, and smoothScroll
            // false makes a tap jump to its page without animation. The first build runs inside
            // attach() while tabsPopulated is false, so it uses selectedPosition; later rebuilds
            // use the pager's current item.
            TabLayoutMediator(tabLayout, pager, true, false) { tab, position ->
                configureTab(if (tabsPopulated) pager.currentItem else selectedPosition, tab, position)
            }.attach()
            tabsPopulated = true
        }
        // Each call adds another listener without removing earlier ones.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateDotBackground(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateDotBackground(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun configureTab(
        selectedPosition: Int,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.setCustomView(R.layout.layout_dot_tab_item)
        updateDotBackground(tab, selectedPosition == position)
    }


    /**
     * Does nothing for a null tab or for a tab without a custom view.
     */
    fun updateDotBackground(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.let {
            val customView = it.customView
            if (customView != null) {
                if (isSelected) {
                    val binding = LayoutDotTabItemBinding.bind(customView)
                    binding.dot.background = dotSelectedBg
                } else {
                    val binding = LayoutDotTabItemBinding.bind(customView)
                    binding.dot.background = dotUnSelectedBg
                }
            }
        }
    }
}
