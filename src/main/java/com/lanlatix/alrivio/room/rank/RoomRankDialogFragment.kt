/*
 * Shows a bottom dialog whose tab bar and pager hold a daily and a weekly room rank page.
 * initViews sets the adapter on the pager, then a TabLayoutMediator gives each tab an inflated
 * custom view that updateTabView fills with its title and styles. A selection listener added after
 * that restyles tabs as the user switches between them. The first tab is styled as selected when
 * the tabs are created.
 */
package com.lanlatix.alrivio.room.rank

import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentRoomRankPageBinding
import com.lanlatix.alrivio.room.databinding.RoomRankTabItemBinding
import com.lanlatix.alrivio.room.rank.data.RoomRankType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import lazyutil.viewLifecycleLazy
import pager.FamilyContributionAdapter
import pager.FamilyContributionTab

class RoomRankDialogFragment : BottomDialogFragment(R.layout.fragment_room_rank_page) {

    companion object {
        /**
         * List order fixes pager positions: index 0 is the daily list and index 1 the weekly one.
         * Each tab holds a factory for its page, not a built fragment.
         */
        private fun getTabs(): List<FamilyContributionTab> {
            return mutableListOf<FamilyContributionTab>().apply {
                add(
                    FamilyContributionTab(
                        titleRes = R.string.room_rank_daily_list,
                        createFragment = { RoomRankFragment.newInstance(RoomRankType.TODAY) }
                    )
                )
                add(
                    FamilyContributionTab(
                        titleRes = R.string.room_rank_weekly_list,
                        createFragment = { RoomRankFragment.newInstance(RoomRankType.THIS_WEEK) }
                    )
                )
            }
        }
    }

    private val binding by viewBinding(FragmentRoomRankPageBinding::bind)
    /**
     * adapter.getItem(position) later gives each tab the title resource used for its label.
     */
    private val adapter by viewLifecycleLazy { FamilyContributionAdapter(this, getTabs()) }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        binding.tabLayout.let { tabLayout ->
            TabLayoutMediator(tabLayout, binding.viewPager) { tab, position ->
                tab.customView = RoomRankTabItemBinding.inflate(
                    LayoutInflater.from(context), null, false
                ).root
                // The listener below is registered only after attach, so this call gives position
                // 0 its selected look from the start. This is also the only call that sets the
                // title text.
                updateTabView(tab, position == 0, ResourceUtils.getString(adapter.getItem(position).titleRes))
            }.attach()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Listener calls pass no text, so only colour and background change and the
                    // mediator's title stays.
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                // Reselecting the current tab leaves its look unchanged.
                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, text: String? = null) {
        // Tabs with no custom view are left as they are.
        val customView = tab.customView ?: return
        // bind wraps the existing custom view instead of inflating a new one, so the earlier title
        // is kept.
        val tabItemBinding = RoomRankTabItemBinding.bind(customView)
        text?.let {
            tabItemBinding.title.text = it
        }
        // Selected tabs get the rounded white background, and the others a transparent one.
        if (selected) {
            tabItemBinding.title.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF8A1FFB))
            tabItemBinding.title.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_white_radius_18_bg)
        } else {
            tabItemBinding.title.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_8CFFFFFF))
            tabItemBinding.title.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
        }
    }
}
