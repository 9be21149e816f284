/*
 * Binds a list of family tabs into a row holding a tab strip and pager, where each tab's title
 * comes from the tab's string resource. The row's root is registered with the nested scrolling
 * divide listener when each holder is created. Selecting a tab restyles it and reports that tab to
 * the supplied listener. Each bind replaces the tabs and moves the pager to the second page.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.alrivio.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FamilyRankTabBinding
import databinding.FamilySquareViewPagerBinding
import common.fastLazy as lazyFactory
import listener.FamilyTabListener
import family.FamilyViewPagerTabs as FamilyTabsItem
import pager.FamilyContributionAdapter

class FamilySquareViewPagerViewBinder(
    private val fragment: Fragment,
    private val tabSelectedListener: FamilyTabListener,
    private val l: RVNestedScrollingLayout.DivideListener
) : BaseItemBinder<FamilyTabsItem, FamilySquareViewPagerViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FamilySquareViewPagerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyTabsItem) {
        holder.bindData(item)
    }

    inner class ViewHolder(binding: FamilySquareViewPagerBinding) :
        BaseViewHolder<FamilySquareViewPagerBinding>(binding) {

        private val adapter by lazyFactory { FamilyContributionAdapter(fragment, emptyList()) }

        init {
            // Runs once per holder, when it is created rather than on each bind.
            l.setDivideView(binding.root)
            binding.viewPager.adapter = adapter
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                val view = FamilyRankTabBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
                tab.customView = view.root
                // Position 0 starts styled as selected, and the title string is resolved from the
                // tab item's titleRes when the tab is built.
                styleTab(tab, isSelected = position == 0, title = ResourceUtils.getString(adapter.getItem(position).titleRes))
            }.attach()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    styleTab(tab, isSelected = true)
                    // The tab item is looked up by the tab's position in the pager adapter, so tab
                    // positions must line up with the adapter's order.
                    tabSelectedListener.onTabSelected(adapter.getItem(tab.position))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    styleTab(tab, isSelected = false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    /*no-ops*/
                }
            })
        }

        fun bindData(item: FamilyTabsItem) {
            adapter.setTabs(item.tabs)
            // Runs on every bind, so rebinding returns the pager to index 1, the second tab,
            // whatever the user had chosen.
            binding.viewPager.setCurrentItem(1)
        }

        private fun styleTab(tab: TabLayout.Tab, isSelected: Boolean, title: String? = null) {
            // Tabs without a custom view are skipped.
            val customView = tab.customView ?: return
            val bind = FamilyRankTabBinding.bind(customView)

            // Only the mediator passes a title; listener calls keep the existing text.
            title?.let { bind.tvTitle.text = it }
            if (isSelected) {
                bind.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFFFEEBA))
                bind.ivBg.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_rank_tab_selected_ic)
            } else {
                // Unlike the season tabs, unselected tabs get their own normal background instead
                // of none.
                bind.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FF784E23))
                bind.ivBg.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_rank_tab_normal_ic)
            }
        }
    }
}
