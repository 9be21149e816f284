/*
 * Shows a pull-to-refresh vertical list of party activities, grouped under running and to-start
 * headers and closed by an end marker, or a single empty-state item when both groups are empty.
 * loadData asks the activity-scoped PartyViewModel for the list and prefetches an image to disk
 * cache, and observeViewModel rebuilds the adapter items from each Success. Subscribe taps from
 * activity rows reach onSubscribedClick, which finds the row through dataList, sets its subscribed
 * flag in place and redraws that one row. Failures on either path show an error toast.
 */
package com.lanlatix.alrivio.party.square

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import partylist.PartyActivityItemBinder
import partylist.PartyEmptyItemBinder
import partylist.PartyEndItemBinder
import partylist.PartySquareItemFactory
import partylist.PartyTitleItemBinder
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.image.getImageService as imageLoader
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import com.lanlatix.alrivio.party.databinding.FragmentPartySquareBinding
import com.lanlatix.alrivio.party.view.PartySquareView
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import app.settings.Result2 as Resource2
import common.createLazy
import kotlinx.coroutines.launch
import listitem.ListItem
import partyitem.PartyActivityItem
import partyitem.PartyEmptyItem
import partyitem.PartyEndItem
import partyactivity.PartySquareImageConfig
import partyitem.PartyTitleItem
import toast.ToastUtil

class PartySquareFragment : BaseFragment(R.layout.fragment_party_square), PartySquareView {

    private val binding by viewBinding(FragmentPartySquareBinding::bind)

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its list LiveData.
     */
    private val partyViewModel by activityViewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * May yield null, hence the safe call in the refresh listener.
     */
    private val bannerViewModel by createLazy {
        OperationModule.getBannerViewModel(requireActivity())
    }

    private val listAdapter by createLazy {
        MultiTypeListAdapter<ListItem>(PartySquareItemFactory())
    }

    /**
     * Holds the same list last submitted to the adapter, so an index found here is the adapter
     * position; it is cleared for the empty state so subscription lookups then find nothing.
     */
    private var dataList: MutableList<ListItem> = mutableListOf()

    override fun initViews() {
        super.initViews()
        listAdapter.register(
            PartyActivityItem::class.java,
            PartyActivityItemBinder(this@PartySquareFragment)
        )
        listAdapter.register(
            PartyTitleItem::class.java,
            PartyTitleItemBinder()
        )
        listAdapter.register(
            PartyEndItem::class.java,
            PartyEndItemBinder()
        )
        listAdapter.register(
            PartyEmptyItem::class.java,
            PartyEmptyItemBinder()
        )

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = listAdapter
            // Without an item animator, notifyItemChanged rebinds a row with no change animation.
            itemAnimator = null
        }

        // A pull both asks for the square's top banner again and reloads the activity list.
        binding.refreshLayout.setOnRefreshListener {
            bannerViewModel?.setVisibleBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
            loadData()
        }
        // Only refresh is enabled, since each Success replaces the whole list at once.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.getPartyActivityList()
        lifecycleScope.launch {
            imageLoader().prefetchToDiskCache(PartySquareImageConfig.imageUrl())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.getActivityListLiveData().observe(viewLifecycleOwner) {
            // Runs on every emission, including Failure, so the refresh spinner always stops.
            binding.refreshLayout.finishRefresh()
            if (it is Resource2.Success) {
                val newItemList = mutableListOf<ListItem>()
                // Example: running empty and toStart with two entries gives four items: the
                // ToStart title, two activity rows, then the end item.
                if (it.data.running.isEmpty() && it.data.toStart.isEmpty()) {
                    dataList.clear()
                    newItemList.add(PartyEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                    listAdapter.submitList(newItemList)
                } else {
                    if (it.data.running.isNotEmpty()) {
                        newItemList.add(PartyTitleItem(PartyTitleType.Running))
                        newItemList.addAll(it.data.running.map { status -> PartyActivityItem(status) })
                    }
                    if (it.data.toStart.isNotEmpty()) {
                        newItemList.add(PartyTitleItem(PartyTitleType.ToStart))
                        newItemList.addAll(it.data.toStart.map { status -> PartyActivityItem(status) })
                    }
                    newItemList.add(PartyEndItem)
                    dataList = newItemList
                    listAdapter.submitList(newItemList)
                }
            } else if (it is Resource2.Failure) {
                ToastUtil.showError(it)
            }
        }
    }

    /**
     * Observes a new LiveData per tap, tied to the view lifecycle.
     */
    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe)
            .observe(viewLifecycleOwner) {
                if (it is Resource2.Success) {
                    // Example: with two running activities, the second one sits at index 2, after
                    // the Running title at 0.
                    val index = dataList.indexOfFirst { item -> (item is PartyActivityItem) && (item.statusInfo.activityId == statusInfo.activityId)}
                    if (index >= 0) {
                        val item = dataList.getOrNull(index)
                        if (item is PartyActivityItem) {
                            // Changes the statusInfo object the adapter already holds, so the
                            // rebind below shows the new state without submitting a new list.
                            item.statusInfo.subscribed = subscribe
                        }
                        listAdapter.notifyItemChanged(index)
                    }
                } else if (it is Resource2.Failure) {
                    ToastUtil.showError(it)
                }
            }
    }
}
