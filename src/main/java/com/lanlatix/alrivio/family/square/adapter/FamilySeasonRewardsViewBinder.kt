/*
 * Binds one season's reward configuration into a row showing the season's date range above a tab
 * strip and pager, with one tab per reward tier. Each tier's tab title names its rank or rank
 * range, and its page is a rewards fragment for that tier's rewards. The mediator inflates and
 * styles a custom view for each tab, and the selection listener restyles tabs as the user
 * switches. Tiers are collected only on the first bind of a holder, and later binds reuse them.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.formatDatePicker as format
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.square.FamilyRewardsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FamilySeasonRewardsBinding
import databinding.FamilySeasonTabBinding
import common.fastLazy as lazyFactory
import density.DensityUtils
import family.FamilySeasonConfig as FamilySeasonRewardsItem
import pager.FamilyContributionAdapter
import pager.FamilyContributionTab

class FamilySeasonRewardsViewBinder(
    val fragment: Fragment
) : BaseItemBinder<FamilySeasonRewardsItem, FamilySeasonRewardsViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FamilySeasonRewardsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilySeasonRewardsItem) {
        holder.update(item)
    }

    inner class ViewHolder(binding: FamilySeasonRewardsBinding) :
        BaseViewHolder<FamilySeasonRewardsBinding>(binding) {

        private val adapter by lazyFactory { FamilyContributionAdapter(fragment, emptyList()) }

        /**
         * Holds the tabs built from the first bound item; a non-empty list is what marks the
         * holder as already filled.
         */
        private val items = mutableListOf<FamilyContributionTab>()

        init {
            binding.viewPager.adapter = adapter
            // Runs for each tab the mediator creates from the pager adapter and gives it a fresh
            // custom view; position 0 starts styled as selected and every other tab as unselected.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                val view = FamilySeasonTabBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
                tab.customView = view.root
                styleTab(tab, isSelected = position == 0, title = adapter.getItem(position).title)
            }.attach()

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    styleTab(tab, isSelected = true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    styleTab(tab, isSelected = false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    /*no-ops*/
                }
            })
        }

        fun update(item: FamilySeasonRewardsItem) {
            // On a repeat bind the item passed in is not read: the existing tabs are refreshed and
            // the pager goes back to the first page.
            if (items.isNotEmpty()) {
                adapter.notifyDataSetChanged()
                binding.viewPager.setCurrentItem(0)
                return
            }

            binding.tvTime.text = "${item.startTime.format()} - ${item.endTime.format()}"
            // For each tier the title argument is the bare rank when both ends match, e.g. min 3
            // and max 3 gives 3, and otherwise a range, e.g. min 4 and max 10 gives "4-10".
            item.configList.forEachIndexed { index, rewardTier ->
                items += FamilyContributionTab(
                    index, ResourceUtils.getString(
                        R.string.family_top_family,
                        if (rewardTier.minRanking == rewardTier.maxRanking) {
                            rewardTier.minRanking
                        } else {
                            "${rewardTier.minRanking}-${rewardTier.maxRanking}"
                        }
                    )
                ) {
                    // This is passed as a lambda, so no rewards fragment is created while the tabs
                    // are being collected.
                    FamilyRewardsFragment.newInstance(rewardTier.rewardInfoList)
                }
            }

            adapter.setTabs(items)
        }

        private fun styleTab(tab: TabLayout.Tab, isSelected: Boolean, title: String? = null) {
            // Tabs without a custom view are left untouched.
            val customView = tab.customView ?: return
            val bind = FamilySeasonTabBinding.bind(customView)

            // Only the mediator passes a title; the selection listener restyles the tab without
            // changing its text.
            title?.let { bind.tvTitle.text = it }
            if (isSelected) {
                bind.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPxF(14))
                bind.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEEBA))
                bind.ivBg.setImageResource(R.drawable.family_top_family_tab_selected_ic)
            } else {
                bind.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPxF(12))
                bind.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFEEBA))
                // Resource id 0 clears the selected background, so unselected tabs show no image.
                bind.ivBg.setImageResource(0)
            }
        }
    }
}
