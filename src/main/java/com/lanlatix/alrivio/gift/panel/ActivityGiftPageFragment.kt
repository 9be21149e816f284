/*
 * Shows gift activities as tabs above a ViewPager2, with one content page per activity. initViews
 * wires the tab listener, the page adapter and a TabLayoutMediator. loadData asks
 * ActivityGiftViewModel to resolve activity info from the panel's activity gifts, and
 * observeViewModel pushes each resulting list into the adapter. Tab titles are the localized name
 * of the activity item at the tab's position, and updateTabView styles each tab's custom view as
 * selected or unselected. On resume the page type and any selected gift are posted to the
 * activity-scoped GiftViewModel.
 */
package com.lanlatix.alrivio.gift.panel

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.databinding.ActivityTabItemBinding
import com.lanlatix.alrivio.gift.databinding.FragmentActivityGiftPageBinding
import com.lanlatix.alrivio.gift.stat.GiftPanelStatEvent
import com.lanlatix.alrivio.gift.viewmodel.ActivityGiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftPanelViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.gift.viewmodel.TabItemData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ActivityGiftPageFragment : BaseGiftPageFragment(R.layout.fragment_activity_gift_page) {

    companion object {
        fun createInstance() = ActivityGiftPageFragment()
    }

    private val binding by viewBindings(FragmentActivityGiftPageBinding::bind)
    private val giftPageType = GiftPageType.ACTIVITY
    /**
     * Both of these view models are scoped to the host activity, so their state is shared with
     * other fragments of that activity; activityGiftViewModel belongs to this fragment alone.
     */
    private val giftPanelViewModel: GiftPanelViewModel by viewModels({ requireActivity() }) { GiftViewModelFactory() }
    private val giftViewModel: GiftViewModel by viewModels({ requireActivity() }) { GiftViewModelFactory() }
    private val activityGiftViewModel by viewModels<ActivityGiftViewModel>()

    /**
     * Assigned in initViews; the tab callbacks and the observer read it, so they must not fire
     * before initViews has run.
     */
    private lateinit var pageAdapter: PageAdapter

    override fun initViews() {
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // If there is no item at this position or it has no name, the title falls back to
                // an empty string.
                val data = activityGiftViewModel.getActivityItem(tab.position)?.activityInfo?.getName(getLanguageManager().languageCode).orEmpty()
                updateTabView(tab, true, data)
                // Tracking reads the adapter's page rather than the view model's item, and nothing
                // is tracked when the adapter has no page at that position.
                pageAdapter.getPage(tab.position)?.let { item ->
                    GiftPanelStatEvent.trackTabClick(item.activityInfo.id)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                val data = activityGiftViewModel.getActivityItem(tab.position)?.activityInfo?.getName(getLanguageManager().languageCode).orEmpty()
                updateTabView(tab, false, data)
            }

        })
        pageAdapter = PageAdapter()
        binding.viewPager.adapter = pageAdapter
        // The two true flags turn on auto-refresh and smooth scrolling; auto-refresh rebuilds the
        // tabs whenever the adapter's data changes, so titles follow each setPages call.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, position ->
            val data = activityGiftViewModel.getActivityItem(position)?.activityInfo?.getName(getLanguageManager().languageCode).orEmpty()
            updateTabView(tab, false, data)
        }.attach()
    }

    override fun loadData() {
        activityGiftViewModel.getActivityInfoBy(giftPanelViewModel.activityGifts)
    }

    override fun observeViewModel() {
        activityGiftViewModel.activityItemsLiveData.observe(this){ list ->
            pageAdapter.setPages(list)
            // Each new list replaces every page, and the view then jumps back to the first tab.
            binding.viewPager.setCurrentItem(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        giftViewModel.setPageType(giftPageType)
        selectGift?.let {
            giftViewModel.postSelectedGift(it, selectGiftPosition)
        }
    }

    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, data: String) {
        tab ?: return
        // Reuses the binding of an existing custom view, so the layout is inflated only once per
        // tab and later calls restyle the same view.
        val activityTabItemBinding = tab.customView?.let { ActivityTabItemBinding.bind(it) } ?: let {
            val viewBinding = ActivityTabItemBinding.inflate(LayoutInflater.from(context), null, false)
            tab.customView = viewBinding.root
            viewBinding
        }
        activityTabItemBinding.tvActivityName.text = data
        // The first tab gets extra leading space
        if(tab.position == 0) {
            var layoutParams = activityTabItemBinding.tvActivityName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = ScreenUtil.dpToPx(20f)
            activityTabItemBinding.tvActivityName.layoutParams = layoutParams
        }
        if(isSelected) {
            activityTabItemBinding.tvActivityName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            activityTabItemBinding.tvActivityName.setBackgroundResource(R.drawable.gift_activity_gift_tab_selected_bg)
        }else{
            activityTabItemBinding.tvActivityName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
            activityTabItemBinding.tvActivityName.setBackgroundResource(R.drawable.gift_activity_gift_tab_un_selected_bg)
        }
    }

    /**
     * Item ids are activity ids, so FragmentStateAdapter can keep page fragments and their state
     * across setPages for activities that are still present.
     */
    inner class PageAdapter : FragmentStateAdapter(this@ActivityGiftPageFragment) {

        private val pages = mutableListOf<TabItemData>()

        fun setPages(pageList: List<TabItemData>) {
            pages.clear()
            pages.addAll(pageList)
            notifyDataSetChanged()
        }

        fun getPage(position: Int) = pages.getOrNull(position)

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun containsItem(itemId: Long): Boolean {
            return pages.any { it.activityInfo.id == itemId }
        }

        override fun getItemId(position: Int): Long {
            // Falls back to 0L when the position is out of range.
            return pages.getOrNull(position)?.activityInfo?.id ?: 0L
        }

        override fun createFragment(position: Int): Fragment {
            // Receives null when the position has no page.
            val contentFragment = ActivityGiftContentFragment.create(pages.getOrNull(position))
            return contentFragment
        }
    }
}
