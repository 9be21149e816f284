/*
 * Shows a tabbed gift panel in which a TabLayout is tied to a ViewPager2 through
 * TabLayoutMediator, and FamilyContributionAdapter supplies the pages. loadData observes the
 * available page types from an activity-scoped view model, keeps them in giftTypes and turns each
 * one into a tab made of a title resource and a page builder. Selecting a tab recolours its title
 * and records a stat event for its type. Selecting a page updates currentPagePosition, which the
 * two selection getters use to query the visible page, and toLastButton jumps straight to the
 * final page.
 */
package com.lanlatix.alrivio.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.gift.backpack.GiftBackpackFragment
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.panel.ActivityGiftPageFragment
import com.lanlatix.alrivio.gift.panel.BaseGiftPageFragment
import com.lanlatix.alrivio.gift.panel.GiftPageFragment
import com.lanlatix.alrivio.gift.stat.GiftPanelStatEvent
import com.lanlatix.alrivio.gift.viewmodel.GiftPanelViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentGiftPanelBinding
import databinding.ItemGiftTabBinding
import pager.FamilyContributionAdapter
import pager.FamilyContributionTab
import common.createLazy as lazyFactory

class GiftPanelFragment : BaseFragment(R.layout.fragment_gift_panel) {

    /**
     * Only the else branch of getGiftPageTab forwards this value, and only to the normal gift
     * page.
     */
    var fromScene: Int = 0

    companion object {
        const val EXTRA_FROM_SCENE = "extra_from_scene"

        /**
         * A null bundle leaves the fragment's arguments null.
         */
        fun newInstance(bundle: Bundle?): GiftPanelFragment {
            val fragment = GiftPanelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentGiftPanelBinding by viewBinding(FragmentGiftPanelBinding::bind)
    private var currentPagePosition: Int = 0
    /**
     * Because the owner is the activity, this view model instance is shared with anything else
     * that requests it from the same activity.
     */
    private val giftPanelViewModel: GiftPanelViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )

    private val adapter: FamilyContributionAdapter by lazyFactory { FamilyContributionAdapter(this) }

    private var giftTypes = mutableListOf<GiftPageType>()

    /**
     * Every type gets a tab, and any type not listed here (NORMAL included) falls through to the
     * normal page. BACKPACK passes 0 as its title resource, which initViews treats as having no
     * title.
     */
    private fun getGiftPageTab(type: GiftPageType): FamilyContributionTab {
        return when (type) {
            GiftPageType.TRICK ->  FamilyContributionTab(R.string.gift_trick_gift_title) {
                GiftPageFragment.newInstance(GiftPageType.TRICK)
            }
            GiftPageType.VIP ->  FamilyContributionTab(R.string.gift_vip_gift_title) {
                GiftPageFragment.newInstance(GiftPageType.VIP)
            }
            GiftPageType.CUSTOMIZE ->  FamilyContributionTab(R.string.gift_customize_gift_title) {
                GiftPageFragment.newInstance(GiftPageType.CUSTOMIZE)
            }
            GiftPageType.FLAG ->  FamilyContributionTab(R.string.gift_flag_title) {
                GiftPageFragment.newInstance(GiftPageType.FLAG)
            }
            GiftPageType.ACTIVITY -> FamilyContributionTab(R.string.gift_activity_gift_title) {
                ActivityGiftPageFragment.createInstance()
            }
            GiftPageType.EXCLUSIVE -> FamilyContributionTab(R.string.gift_exclusive_title) {
                GiftPageFragment.newInstance(GiftPageType.EXCLUSIVE)
            }
            GiftPageType.BACKPACK -> FamilyContributionTab(0) {
                GiftBackpackFragment()
            }
            else ->  FamilyContributionTab(R.string.gift_normal_gift_title) {
                GiftPageFragment.newInstance(GiftPageType.NORMAL, fromScene)
            }
        }
    }

    /**
     * Order is kept, so tab i matches giftTypes[i], and onTabSelected depends on that match for
     * its stat event.
     */
    private fun getGiftPageTabs(list: List<GiftPageType>) : List<FamilyContributionTab> {
        val tabList = mutableListOf<FamilyContributionTab>()
        for (type in list) {
            tabList.add(getGiftPageTab(type))
        }
        return tabList
    }

    // The last tab uses an empty custom view and is left untouched.
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean, text: String? = null, isLastTab: Boolean = false) {
        if (isLastTab) return
        // A tab without a custom view is skipped. A null text leaves the current title in place,
        // which is why the selection listeners only change the colour: white when selected,
        // color_80FFFFFF otherwise.
        tab?.customView?.also {
            val tabBinding = ItemGiftTabBinding.bind(it)
            text?.also {
                tabBinding.titleText.text = it
            }
            if (isSelect) {
                tabBinding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            } else {
                tabBinding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
            }
        }
    }

    fun getSelectedBackpackInfo(): UserPackageInfo? {
        // Both getters query the page at currentPagePosition, typed by the given class, and return
        // null when the lookup gives null.
        val currentPageFragment = adapter.fragmentAt(currentPagePosition,GiftBackpackFragment::class.java)
        return currentPageFragment?.selectBackpackInfo
    }

    fun getSelectedGift(): GiftInfo? {
        val currentPageFragment = adapter.fragmentAt(currentPagePosition, BaseGiftPageFragment::class.java)
        return currentPageFragment?.selectGift
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == adapter.itemCount - 1) {
                tab.setCustomView(R.layout.item_gift_tab_empty)
            } else {
                tab.setCustomView(R.layout.item_gift_tab)
            }
            // Initial colour is chosen by comparing with currentPagePosition, which is 0 until a
            // page is selected.
            // The last (backpack) tab has no title resource, so no title is read for it.
            updateTabView(tab, currentPagePosition == position,
                adapter.getItem(position).titleRes.takeIf { it != 0 }?.let { ResourceUtils.getString(it) }, position == adapter.itemCount - 1)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab makes isLastTab false, but updateTabView then has no tab to change.
                updateTabView(tab, true, isLastTab = tab?.position == adapter.itemCount - 1)

                tab?.position?.let {
                    // getOrNull returns null when giftTypes has no entry at this position, so no
                    // event is tracked in that case.
                    giftTypes.getOrNull(it)?.also { type ->
                        GiftPanelStatEvent.trackGiftTabClick(type)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, isLastTab = tab?.position == adapter.itemCount - 1)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only this callback updates currentPagePosition. Tab clicks reach it through the
                // mediator switching pages, so the getters always see the page that was last
                // selected.
                currentPagePosition = position

                // The button is fully opaque on the final page and at half opacity everywhere
                // else; until the first selection, its opacity is whatever the layout sets.
                if (position == adapter.itemCount - 1) {
                    binding.toLastButton.alpha = 1f
                } else {
                    binding.toLastButton.alpha = 0.5f
                }
            }
        })
        binding.toLastButton.setOnClickListener {
            // Passing false jumps to the page without a smooth scroll.
            binding.viewPager.setCurrentItem(adapter.itemCount - 1, false)
        }
    }

    override fun loadData() {
        super.loadData()
        // Each emission replaces giftTypes before it replaces the adapter's tabs, which keeps both
        // lists the same length and in the same order.
        giftPanelViewModel.getAvailableGiftTypes().observe(this) {
            giftTypes.clear()
            giftTypes.addAll(it)
            adapter.setTabs(getGiftPageTabs(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
