/*
 * Shows the current user's follow list in a recycler view, fed by the LiveData that
 * FollowViewModel exposes. Loading starts in onViewCreated and again on every pull-to-refresh. The
 * observer turns each result into adapter items: one RelationUserItem per entry on a non-empty
 * success, one FollowEmpty placeholder on an empty success, and one NetError placeholder on any
 * other result. Each resume reports a show event for the follow page.
 */
package com.lanlatix.alrivio.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.follow.data.RelationEmptyErrorType
import com.lanlatix.alrivio.follow.stat.FansFollowListStatEvent
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import relationitem.RelationEmptyItem
import relationitem.RelationListItem
import relationitem.RelationUserItem
import databinding.FragmentFollowListBinding
import relationbinder.RelationEmptyItemBinder
import relationbinder.RelationUserItemBinder
import relationlist.ListItemStyle
import app.settings.Result2 as Resource2
import common.LazyFactory

class FollowListFragment : BaseFragment(R.layout.fragment_follow_list) {

    private val binding: FragmentFollowListBinding by viewBinding(FragmentFollowListBinding::bind)
    private val followViewModel: FollowViewModel by viewModels {
        FollowViewModelFactory()
    }
    /**
     * Created on first use; both item binders are registered in initViews before the adapter is
     * attached to the recycler view.
     */
    private val listAdapter: MultiTypeListAdapter<RelationListItem> by LazyFactory.create {
        MultiTypeListAdapter(
            ListItemStyle(true)
        )
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(
            RelationUserItem::class.java,
            RelationUserItemBinder()
        )
        listAdapter.register(
            RelationEmptyItem::class.java,
            RelationEmptyItemBinder()
        )
        // The layout manager needs a context, so if no activity is attached, neither the adapter
        // nor the layout manager is set.
        activity?.let {
            binding.recyclerView.apply {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }
        // Pull to refresh reloads the list
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        // No load-more paging
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner ties updates to the view's lifetime rather than the
        // fragment's, so no callback touches a destroyed binding.
        followViewModel.getFollowList().observe(viewLifecycleOwner) { res ->
            // Stop the refresh indicator
            binding.refreshLayout.finishRefresh()
            // Every branch submits a fresh list, so the previous content is fully replaced. For
            // example, three users followed by an empty result leaves only the FollowEmpty
            // placeholder.
            val items = mutableListOf<RelationListItem>()
            // Anything other than Success, not just a network failure, ends in the NetError
            // placeholder.
            if (res is Resource2.Success) {
                if (res.data.isEmpty()) {
                    showEmpty()
                } else {
                    res.data.forEach {
                        items.add(RelationUserItem(it))
                    }
                    listAdapter.submitList(items)
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            } else {
                showError()
            }
        }
    }

    /**
     * Reported on each resume, so returning to this page counts as another show event.
     */
    override fun onResume() {
        super.onResume()
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(FansFollowListStatEvent.Page.FOLLOW)
            report()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData()
    }

    private fun refreshData() {
        followViewModel.loadFollowList()
    }

    /**
     * A single placeholder row stands in for the list; RelationEmptyItemBinder renders it
     * according to its error type.
     */
    private fun showEmpty() {
        mutableListOf<RelationListItem>().apply {
            add(RelationEmptyItem(RelationEmptyErrorType.FollowEmpty))
            listAdapter.submitList(this)
        }
    }

    private fun showError() {
        mutableListOf<RelationListItem>().apply {
            add(RelationEmptyItem(RelationEmptyErrorType.NetError))
            listAdapter.submitList(this)
        }
    }
}
