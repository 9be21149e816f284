/*
 * Shows a list of party activities in two sections: the user's own activities (hosted, then
 * joined) and subscribed ones. The data comes from a PartyViewModel shared across the activity.
 * initViews registers the row binders and sets up pull-to-refresh, loadData requests the list, and
 * observeViewModel turns each result into rows and keeps a copy in dataList. Subscription clicks
 * come back through PartySquareView, because the activity row binder receives this fragment. On
 * success the clicked row is removed from dataList and the list is submitted again.
 */
package com.lanlatix.alrivio.party.square

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.module.operation.OperationModule
import banner.BannerSource as BannerViewModel
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import com.lanlatix.alrivio.party.view.PartySquareView
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import toast.ToastUtil
import app.settings.Result2 as Resource
import common.createLazy as lazyFactory
import partylist.PartyActivityItemBinder
import partylist.PartyEmptyItemBinder
import partylist.PartyEndItemBinder
import partylist.PartySquareItemFactory
import partylist.PartyTitleItemBinder
import listitem.ListItem
import partyitem.PartyActivityItem
import partyitem.PartyEmptyItem
import partyitem.PartyEndItem
import partyitem.PartyTitleItem
import we.SubscriptionPartyBinding

class SubscriptionPartyFragment : BaseFragment(R.layout.fragment_subscription_party),
    PartySquareView {

    private val binding: SubscriptionPartyBinding by viewBinding(SubscriptionPartyBinding::bind)

    private val partyViewModel: PartyViewModel by activityViewModels { PartyViewModelFactory() }
    private val listAdapter by lazyFactory { MultiTypeListAdapter<ListItem>(PartySquareItemFactory()) }
    /**
     * This is nullable, so the refresh listener uses a safe call and skips the banner request when
     * no banner view model is returned.
     */
    private val bannerViewModel: BannerViewModel? by lazyFactory {
        OperationModule.getBannerViewModel(requireActivity())
    }
    /**
     * Holds the last non-empty list submitted to the adapter. onSubscribedClick searches and edits
     * it. After an empty result it is cleared, so a later click finds nothing to remove.
     */
    private var dataList: MutableList<ListItem> = mutableListOf()

    override fun initViews() {
        super.initViews()
        listAdapter.register(PartyActivityItem::class.java, PartyActivityItemBinder(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleItemBinder())
        listAdapter.register(PartyEndItem::class.java, PartyEndItemBinder())
        listAdapter.register(PartyEmptyItem::class.java, PartyEmptyItemBinder())

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SubscriptionPartyFragment.listAdapter
            // With no item animator, resubmitted lists redraw without the default add, remove and
            // change animations.
            itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh also asks for the top banner of the activity square before the
            // list is reloaded.
            bannerViewModel?.setVisibleBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
            loadData()
        }
        // Only pull-to-refresh is enabled, since one request returns the whole list.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.getPartyActivityList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.getActivityListLiveData().observe(viewLifecycleOwner) { res ->
            binding.refreshLayout.finishRefresh()
            when (res) {
                is Resource.Success -> {
                    val list = mutableListOf<ListItem>()
                    val param = res.data
                    // If all three lists are empty, one empty-state row replaces everything.
                    if (param.joined.isEmpty() && param.subscribed.isEmpty() && param.hosted.isEmpty()) {
                        dataList.clear()
                        list.add(PartyEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                        listAdapter.submitList(list)
                    } else {
                        // For example, hosted=[A], joined=[B] and subscribed=[C] give [Mine title,
                        // A, B, HasSub title, C, End]. With only subscribed=[C] the result is
                        // [HasSub title, C, End].
                        if (param.joined.isNotEmpty() || param.hosted.isNotEmpty()) {
                            list.add(PartyTitleItem(PartyTitleType.Mine))
                            list.addAll(param.hosted.map { PartyActivityItem(it) })
                            list.addAll(param.joined.map { PartyActivityItem(it) })
                        }
                        if (param.subscribed.isNotEmpty()) {
                            list.add(PartyTitleItem(PartyTitleType.HasSub))
                            list.addAll(param.subscribed.map { PartyActivityItem(it) })
                        }
                        list.add(PartyEndItem)
                        dataList = list
                        listAdapter.submitList(list)
                    }
                }
                is Resource.Failure -> {
                    // On failure the list already on screen stays as it is.
                    ToastUtil.showError(res)
                }
            }
        }
    }


    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribed)
            .observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource.Success -> {
                        // Drop the clicked activity from the current list
                        val index = dataList.indexOfFirst {
                            // Rows are matched by activityId and only the first match is removed.
                            // The section title stays even if its last row goes.
                            it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId
                        }
                        if (index >= 0) {
                            dataList.removeAt(index)
                            listAdapter.submitList(dataList)
                        }
                    }
                    is Resource.Failure -> {
                        ToastUtil.showError(res)
                    }
                }
            }
    }
}
