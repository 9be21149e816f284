/*
 * Shows the family square as one vertical list inside a nested-scrolling layout, with a header
 * slot, a create-family entry and a tabbed pager of contribution rank pages. initViews sets up the
 * layout and registers one view binder per item class, and loadData fills itemList in a fixed
 * order and hands it to the adapter. observeViewModel then updates that list as live data arrive:
 * family info toggles the create entry, and month or season configs replace the header slot at
 * index 0. The index-based refreshes rely on loadData having filled the list first.
 */
package com.lanlatix.alrivio.family.square

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.FamilyTabListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.home.rank.FamilyDailyRankFragment
import com.lanlatix.alrivio.family.home.rank.FamilyMonthRankFragment
import com.lanlatix.alrivio.family.home.rank.FamilySeasonRankFragment
import com.lanlatix.alrivio.family.home.rank.FriendFamilyRankFragment
import com.lanlatix.alrivio.family.square.adapter.FamilyCreateViewBinder
import com.lanlatix.alrivio.family.square.adapter.FamilyHeaderViewBinder
import com.lanlatix.alrivio.family.square.adapter.FamilySeasonRewardsViewBinder
import com.lanlatix.alrivio.family.square.adapter.FamilySquareViewPagerViewBinder
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.month.FamilyMonthViewModel
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import factory.FamilyManageViewModelFactory
import pager.FamilyContributionTab
import family.FamilyCreateItem
import family.FamilyMonthConfig as FamilyHeaderItem
import family.FamilySeasonConfig as FamilySeasonRewardsItem
import family.DiffItem as FamilySquareItem
import family.FamilyViewPagerTabs as FamilyTabsItem
import inject.StatusBarHelper
import databinding.FragmentFamilySquareBinding

class FamilySquareFragment : BaseFragment(R.layout.fragment_family_square),
    FamilyTabListener, RVNestedScrollingLayout.DivideListener {
    private val binding by viewBinding(FragmentFamilySquareBinding::bind)

    /**
     * Scoped to the activity through ownerProducer, so other fragments of that activity get the
     * same instance; the season and month view models below are scoped to this fragment.
     */
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            FamilyManageViewModelFactory()
        }
    )

    private val familySessionViewModel by viewModels<FamilySeasonViewModel>(
        factoryProducer = {
            FamilyManageViewModelFactory()
        }
    )

    private val familyMonthViewModel by viewModels<FamilyMonthViewModel>(
        factoryProducer = {
            FamilyManageViewModelFactory()
        }
    )

    private val adapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Kept as a single instance so the family-info observer can change its show flag in place and
     * then refresh its row.
     */
    private var familyCreateItem: FamilyCreateItem = FamilyCreateItem(false)
    /**
     * Each tab holds a lambda, so its rank fragment is only built when the pager asks for it.
     */
    private val familyDailyTab by lazy {
        FamilyContributionTab(R.string.family_daily) { FamilyDailyRankFragment.newInstance() }
    }
    private val familyMonthTab by lazy {
        FamilyContributionTab(R.string.family_month) { FamilyMonthRankFragment.create() }
    }
    private val familySeasonTab by lazy {
        FamilyContributionTab(R.string.family_season) { FamilySeasonRankFragment.newInstance() }
    }
    private val familyFriendTab by lazy {
        FamilyContributionTab(R.string.family_friend_family) { FriendFamilyRankFragment.newInstance() }
    }
    /**
     * loadData assigns this list to adapter.items, and notifyFirstItemChanged edits it before
     * notifying the adapter by position.
     */
    private val itemList = ArrayList<FamilySquareItem>()

    /**
     * Shifts the nested layout down by the status bar height, then lets it drive scrolling of the
     * recycler view.
     */
    override fun initViews() {
        super.initViews()

        (binding.nestedLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin +=
            StatusBarHelper.getStatusBarHeight(requireContext())

        binding.nestedLayout.setRecyclerView(
            binding.recyclerView)

        adapter.run {
            // The adapter picks a binder by the item's class, so each class registered here maps
            // to exactly one row layout.
            register(FamilySeasonRewardsItem::class.java, FamilySeasonRewardsViewBinder(this@FamilySquareFragment))
            register(FamilyHeaderItem::class.java, FamilyHeaderViewBinder())
            register(FamilyCreateItem::class.java, FamilyCreateViewBinder())
            // The fragment implements FamilyTabListener and DivideListener, so this binder can
            // call back into onTabSelected and setDivideView.
            register(FamilyTabsItem::class.java, FamilySquareViewPagerViewBinder(this@FamilySquareFragment, this@FamilySquareFragment, this@FamilySquareFragment))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Order sets positions: 0 is the header slot, 1 the create entry, 2 the tab pager. Items
        // are appended without clearing, so each call adds three more.
        itemList.add(FamilyHeaderItem.createEmpty())
        itemList.add(familyCreateItem)
        val contributionTab = arrayListOf(familyDailyTab, familyMonthTab, familySeasonTab, familyFriendTab)
        itemList.add(FamilyTabsItem(contributionTab))
        adapter.items = itemList
        adapter.notifyDataSetChanged()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Uses the view lifecycle as the owner, like the observers below. The
        // view model is shared with the activity.
        familyInfoViewModel.getFamilyInfoLiveData().observe(viewLifecycleOwner) {
            // The create entry is shown only when the family info is null.
            familyCreateItem.show = it == null
            // Finds every row holding the create entry and refreshes only those; if the adapter
            // has no items, nothing is notified.
            adapter.items.mapIndexedNotNull { index, any ->
                if (any is FamilySquareItem && any is FamilyCreateItem) index else null
            }.forEach {
                adapter.notifyItemChanged(it)
            }
        }

        // Month and season configs both target slot 0, so whichever emits last is the one shown.
        familyMonthViewModel.getMonthConfig().observe(viewLifecycleOwner){
            notifyFirstItemChanged(it)
        }

        familySessionViewModel.getSeasonConfigLiveData().observe(viewLifecycleOwner){
            notifyFirstItemChanged(it)
        }
    }

    override fun setDivideView(view: View) {
        binding.nestedLayout.setDivideView(view)
    }

    /**
     * 防止ui刷新
     */
    private fun notifyFirstItemChanged(u: FamilySquareItem) {
        // Example: if slot 0 already holds a season config and an equal one arrives, isSameItem
        // returns true and no redraw happens; a month config arriving instead replaces it and
        // refreshes row 0.
        val firstOrNull = itemList.firstOrNull()
        if (firstOrNull?.isSameItem(u) == true) {
            return
        }
        itemList.removeFirstOrNull()
        itemList.add(0, u)
        adapter.notifyItemChanged(0)
    }

    /**
     * Tab selection is received but triggers no action here.
     */
    override fun onTabSelected(tab: FamilyContributionTab) {
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to be created.
         */
        fun createFragment(): FamilySquareFragment {
            return FamilySquareFragment()
        }
    }
}
