/*
 * Shows a family's party activities as a vertical pull-to-refresh list of title, activity and
 * empty-state rows. initViews registers one binder per row type and wires the refresh listener.
 * loadData starts the first fetch and prefetches one image to the disk cache. Each refresh
 * observes the family info view model's result and rebuilds the rows. dataList keeps the submitted
 * rows so subscription clicks can find an activity's adapter position.
 */
package com.lanlatix.alrivio.party.square

import partylist.PartyActivityItemBinder
import partylist.PartyEmptyItemBinder
import partylist.PartySquareItemFactory
import partylist.PartyTitleItemBinder
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import com.lanlatix.alrivio.party.view.PartySquareView
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import app.settings.Result2 as Resource
import common.fastLazy
import com.lanlatix.alrivio.party.databinding.FragmentPartySquareBinding
import kotlinx.coroutines.launch
import listitem.ListItem
import partyitem.PartyActivityItem
import partyitem.PartyEmptyItem
import partyactivity.PartySquareImageConfig
import partyitem.PartyTitleItem
import com.lanlatix.alrivio.module.family.FamilyModule
import ui.toast.showToast as toast

class FamilyPartySquareFragment : BaseFragment(R.layout.fragment_party_square), PartySquareView {

    /**
     * Key for every fetch; it stays 0 unless it is assigned before a refresh runs.
     */
    var familyId: Long = 0L

    private val binding by viewBinding(FragmentPartySquareBinding::bind)

    private val partyViewModel: PartyViewModel by activityViewModels { PartyViewModelFactory() }

    private val familyInfoViewModel by fastLazy {
        FamilyModule.getFamilyInfoViewModel(this)
    }

    private val listAdapter: MultiTypeListAdapter<ListItem> by fastLazy {
        MultiTypeListAdapter<ListItem>(PartySquareItemFactory())
    }

    /**
     * Mirrors the rows last submitted to the adapter, and onSubscribedClick searches it by
     * activity id; each successful refresh replaces it rather than mutating it.
     */
    private var dataList = mutableListOf<ListItem>()

    override fun initViews() {
        super.initViews()

        // Activity rows get this fragment as their PartySquareView, while title and empty rows
        // take no callback.
        listAdapter.register(PartyActivityItem::class.java, PartyActivityItemBinder(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleItemBinder())
        listAdapter.register(PartyEmptyItem::class.java, PartyEmptyItemBinder())

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
        // With no item animator, notifyItemChanged after a subscription toggle rebinds the row
        // without a change animation.
        binding.recyclerView.itemAnimator = null

        // Load-more is off, so pull-to-refresh and loadData are the only paths that rebuild the
        // list.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshParty()
        }
    }
    override fun loadData() {
        super.loadData()
        refreshParty()
        // The prefetch runs in the fragment's lifecycle scope, alongside the list fetch, and is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            imageService().prefetchToDiskCache(PartySquareImageConfig.imageUrl())
        }
    }

    private fun refreshParty() {
        // If familyInfoViewModel is null, nothing is fetched; the observer is bound to the view
        // lifecycle, so it stops when the view is destroyed.
        familyInfoViewModel?.getFamilyActivity(familyId)?.observe(viewLifecycleOwner) { resource ->
            binding.refreshLayout.finishRefresh()
            // Any resource state other than Success or Failure leaves the list untouched.
            when (resource) {
                is Resource.Success -> {
                    val activityListResult = resource.data
                    val newDataList = arrayListOf<ListItem>().apply {
                        // With no running and no upcoming activities, the list becomes a single
                        // empty-state row. dataList is cleared so a subscription click matches
                        // nothing, and return@observe skips the normal submit below.
                        if (activityListResult.running.isEmpty() && activityListResult.toStart.isEmpty()) {
                            dataList.clear()
                            add(PartyEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                            listAdapter.submitItems(this)
                            return@observe
                        }
                        // For example, 2 running and 1 upcoming activity give 5 rows: the Running
                        // title, 2 activities, the ToStart title and 1 activity; an empty section
                        // adds no title.
                        if (activityListResult.running.isNotEmpty()) {
                            add(PartyTitleItem(PartyTitleType.Running))
                            addAll(activityListResult.running.map { PartyActivityItem(it) })
                        }
                        if (activityListResult.toStart.isNotEmpty()) {
                            add(PartyTitleItem(PartyTitleType.ToStart))
                            addAll(activityListResult.toStart.map { PartyActivityItem(it) })
                        }
                    }
                    // dataList must hold the same list that was submitted, so positions found in
                    // onSubscribedClick match adapter positions.
                    dataList = newDataList
                    listAdapter.submitItems(newDataList)
                }
                is Resource.Failure -> {
                    resource.toast()
                }
            }
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // The row is looked up only on success because a refresh may have replaced
                    // dataList since the click.
                    val position = dataList.indexOfFirst {
                        it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId
                    }
                    // An index of -1 means the activity is no longer listed. Otherwise its
                    // subscribed flag changes in place and only that row is rebound.
                    if (position >= 0) {
                        (dataList.getOrNull(position) as? PartyActivityItem)?.statusInfo?.subscribed = subscribe
                        listAdapter.notifyItemChanged(position)
                    }
                }

                is Resource.Failure -> {
                    resource.toast()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

}
