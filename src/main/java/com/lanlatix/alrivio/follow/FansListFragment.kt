/*
 * Shows a pull-to-refresh list of a user's fans. FollowViewModel loads the list when the view is
 * created and again whenever the user pulls down, and the fragment renders each value that
 * fansList emits. Every emission stops the refresh spinner. A non-empty success becomes one
 * RelationUserItem per entry, an empty success becomes a single fans-empty placeholder, and any
 * other result becomes a single network-error placeholder. Both item binders are registered in
 * initViews, and onResume reports a show event for the fan page.
 */
package com.lanlatix.alrivio.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.follow.data.RelationEmptyErrorType
import com.lanlatix.alrivio.follow.databinding.FragmentFansListBinding
import com.lanlatix.alrivio.follow.stat.FansFollowListStatEvent
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import relationitem.RelationEmptyItem
import relationitem.RelationListItem
import relationitem.RelationUserItem
import relationlist.ListItemStyle
import relationbinder.RelationEmptyItemBinder
import relationbinder.RelationUserItemBinder
import common.createLazy as lazyUnsynchronized
import app.settings.Result2 as Resource

class FansListFragment : BaseFragment(R.layout.fragment_fans_list) {
    private val binding by fragmentViewBinding(FragmentFansListBinding::bind)

    private val followViewModel: FollowViewModel by viewModels { FollowViewModelFactory() }

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RelationListItem>(
            ListItemStyle(true)
        )
    }

    private fun refreshData() {
        followViewModel.loadFansList()
    }

    /**
     * Replaces the whole list with one placeholder row, so any user rows shown earlier disappear.
     */
    private fun showEmpty() {
        val items = ArrayList<RelationListItem>()
        items.add(RelationEmptyItem(RelationEmptyErrorType.FansEmpty))
        listAdapter.submitList(items)
    }

    /**
     * Does the same single-row swap as showEmpty, using the network-error type instead.
     */
    private fun showError() {
        val items = ArrayList<RelationListItem>()
        items.add(RelationEmptyItem(RelationEmptyErrorType.NetError))
        listAdapter.submitList(items)
    }

    override fun initViews() {
        super.initViews()
        // Both item types that the observer can submit are registered here.
        listAdapter.register(RelationUserItem::class.java, RelationUserItemBinder())
        listAdapter.register(RelationEmptyItem::class.java, RelationEmptyItemBinder())
        // The list is wired up only while an activity is attached, and that activity is the layout
        // manager's context.
        activity?.let {
            with(binding.recyclerView) {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }
        with(binding.refreshLayout) {
            setOnRefreshListener { refreshData() }
            // Load-more is turned off, so pulling down is the only way to request the list again.
            setEnableLoadMore(false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The spinner is stopped before the result is checked, so an empty or failed load still
        // ends it.
        followViewModel.fansList.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            val items = ArrayList<RelationListItem>()
            if (result is Resource.Success) {
                val list = result.data
                // This branch returns early, so the empty items list built above is never
                // submitted.
                if (list.isEmpty()) {
                    showEmpty()
                    return@observe
                }
                for (userItem in list) {
                    items.add(RelationUserItem(userItem))
                }
                listAdapter.submitList(items)
            } else {
                // Any result that is not a Success, whatever its kind, is shown as a network
                // error.
                showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, so each return to the screen reports the event again.
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).also {
            it.page.setValue(FansFollowListStatEvent.Page.FAN)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first load; after it, loads come only from pull-to-refresh.
        refreshData()
    }
}
