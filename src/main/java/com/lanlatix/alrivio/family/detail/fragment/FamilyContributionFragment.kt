/*
 * Shows a family's contribution screen as a pager with two tabs, the list first and the tasks
 * second. The adapter is built on first use from getTabs(familyId), so familyId has to be set
 * before initViews reads it, and later changes to familyId do not reach the tabs.
 * TabLayoutMediator gives each tab a custom view, with the first tab styled as selected. A
 * selection listener then switches the colors and background as the user moves between tabs.
 */
package com.lanlatix.alrivio.family.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FamilyContributionTabBinding
import databinding.FragmentFamilyContributionBinding
import pager.FamilyContributionAdapter
import pager.FamilyContributionTab
import app.settings.lazyUnsafe
import com.lanlatix.alrivio.R as AppR

class FamilyContributionFragment : BaseFragment(R.layout.fragment_family_contribution) {

    private val binding by viewBinding(FragmentFamilyContributionBinding::bind)

    var familyId: Long = 0L

    /**
     * Built on first read of adapter, capturing familyId at that moment; a familyId of 0 at that
     * point would be passed on to the list page.
     */
    private val adapterDelegate = lazyUnsafe { FamilyContributionAdapter(this, getTabs(familyId)) }
    private val adapter get() = adapterDelegate.value

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // Runs for each pager position and inflates a fresh custom tab view, detached from any
        // parent, before styling it.
        val mediate = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = FamilyContributionTabBinding.inflate(LayoutInflater.from(context), null, false).root
            // Position 0 starts in the selected style because it is the page shown first.
            updateTabView(tab, position == 0, ResourceUtils.getString(adapter.getItem(position).titleRes))
        }
        // attach needs the pager's adapter, which is why the adapter is assigned first.
        mediate.attach()
        // The listener restyles tabs without passing text, so each label set by the mediator stays
        // in place.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            // Reselecting a tab that is already selected leaves its style unchanged.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Here visible means the selected style, and a null text keeps the current label. A tab
     * without a custom view is left untouched.
     */
    private fun updateTabView(tab: TabLayout.Tab, visible: Boolean, text: String? = null) {
        // bind wraps the custom view that already exists rather than inflating a new one.
        val itemBinding = tab.customView?.let { FamilyContributionTabBinding.bind(it) } ?: return
        if (text != null) itemBinding.tvTab.text = text
        if (visible) {
            itemBinding.tvTab.setTextColor(ResourceUtils.getColor(AppR.color.color_FF784E23))
            itemBinding.tvTab.setBackgroundResource(R.drawable.family_contribution_tab_selected_bg)
        } else {
            itemBinding.tvTab.setTextColor(ResourceUtils.getColor(AppR.color.color_80784E23))
            // The unselected background is a transparent color resource used as the background
            // resource.
            itemBinding.tvTab.setBackgroundResource(AppR.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    companion object {
        fun newInstance(familyId: Long): FamilyContributionFragment {
            val fragment = FamilyContributionFragment()
            val bundle = Bundle()
            // The id is stored as a Long under "family_id".
            bundle.putLong("family_id", familyId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The tab order sets the pager positions, with the list at 0 and the tasks at 1. Each tab
         * holds a lambda that creates its page, and only the list page receives familyId.
         */
        private fun getTabs(familyId: Long): List<FamilyContributionTab> {
            val list = mutableListOf<FamilyContributionTab>()
            list.add(FamilyContributionTab(AppR.string.common_list) {
                FamilyContributionListFragment.newInstance(familyId)
            })
            list.add(FamilyContributionTab(AppR.string.common_task) {
                FamilyContributionTaskFragment.newInstance()
            })
            return list
        }
    }
}
