/*
 * Shows a tab bar and a ViewPager of fragment pages as one row of a multi-type list. When a holder
 * is created, it gives its root view to the nested-scrolling DivideListener, attaches a
 * FamilyContributionAdapter that starts with no tabs, and links the TabLayout to the pager with a
 * TabLayoutMediator. Tabs only arrive later through bind, and each tab title is read from the
 * titleRes of its adapter item.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.FamilyContributionAdapter
import common.LazyFactory
import family.FamilyViewPagerTabs as FamilyTabsItem
import databinding.FamilyViewPagerBinding as RoomListUserBannersItem

class FamilyViewPagerViewBinder(
    private val fragment: Fragment,
    private val listener: RVNestedScrollingLayout.DivideListener
) : BaseItemBinder<FamilyTabsItem, FamilyViewPagerViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: RoomListUserBannersItem
    ) : BaseViewHolder<RoomListUserBannersItem>(binding) {

        private val adapter by LazyFactory.lazy {
            // The adapter starts with an empty tab list; pages exist only after bind calls
            // setTabs.
            FamilyContributionAdapter(fragment, emptyList())
        }

        init {
            // Each new holder registers its own root view, so the listener always refers to the
            // most recently created row's view.
            listener.setDivideView(binding.root)
            binding.viewPager.adapter = adapter
            // The pager's adapter must be set before attach, because TabLayoutMediator refuses to
            // attach to a ViewPager2 that has no adapter.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setText(ResourceUtils.getString(adapter.getItem(position).titleRes))
            }.attach()
        }

        fun bind(item: FamilyTabsItem) {
            adapter.setTabs(item.tabs)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(RoomListUserBannersItem.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyTabsItem) {
        holder.bind(item)
    }
}
