/*
 * Shows a pull-to-refresh list of friend family rankings, or a single empty-state row when the
 * fetch returns no items or fails. initViews sets up the refresh layout, the vertical RecyclerView
 * and the adapter's two item binders. loadData and each pull-down both call refreshRank, which
 * observes the view model's result and either fills the adapter or shows the empty row. Tapping a
 * family row opens that family's home page through the router.
 */
package com.lanlatix.alrivio.family.home.rank

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.data.FamilyMedal
import databinding.FragmentFriendFamilyRankBinding
import com.lanlatix.alrivio.family.detail.adapter.EmptyRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.FriendFamilyRankViewBinder
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import app.settings.Result2 as Resource2
import common.fastLazy
import decoration.SpaceItemDecoration2
import factory.FamilyManageViewModelFactory
import family.FamilyEmptyListItem as EmptyRankItem
import family.FriendFamilyInfo as FriendFamilyRankItem
import listener.FamilyClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FriendFamilyRankFragment : BaseFragment(R.layout.fragment_friend_family_rank), FamilyClickListener {

    companion object {
        fun newInstance(): FriendFamilyRankFragment {
            return FriendFamilyRankFragment().apply {
                // The bundle is left empty because the shown code reads no arguments.
                arguments = Bundle()
            }
        }
    }

    private val binding by viewBinding(FragmentFriendFamilyRankBinding::bind)
    private val familyRankViewModel by viewModels<FamilyRankViewModel> { FamilyManageViewModelFactory() }

    private val adapter by fastLazy {
        MultiTypeAdapter()
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshRank()
                }

                // Load more is disabled for this list.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }
            })
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FriendFamilyRankFragment.context, LinearLayoutManager.VERTICAL, false)
            // Every row is separated by a 12 dp gap.
            addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(12f)))
        }
        // Binders are matched by item class, so every class later passed to setItems, ranking
        // items or the empty item, needs a binder registered here.
        adapter.register(FriendFamilyRankItem::class.java, FriendFamilyRankViewBinder(this))
        adapter.register(EmptyRankItem::class.java, EmptyRankViewBinder())
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()

        refreshRank()
    }

    private fun refreshRank() {
        familyRankViewModel.getFriendFamilyRank().observe(viewLifecycleOwner) {
            // The refresh indicator is stopped for every result the observer receives, before the
            // result's type is checked.
            binding.refreshLayout.finishRefresh()
            // Only Success and Failure change the list; any other result leaves the current rows
            // in place.
            if (it is Resource2.Success) {
                val monthRank = it.data
                // An empty successful result gets the same empty row as a failure.
                if (monthRank.isEmpty()) {
                    showEmptyView()
                } else {
                    adapter.setItems(monthRank)
                    adapter.notifyDataSetChanged()
                }
            } else if (it is Resource2.Failure) {
                showEmptyView()
            }
        }
    }

    private fun showEmptyView() {
        // The whole list is replaced by one placeholder item, so earlier ranking rows are removed.
        val tmpList = mutableListOf<Any>()
        tmpList.add(EmptyRankItem())
        adapter.setItems(tmpList)
        adapter.notifyDataSetChanged()
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        // If the fragment is detached and activity is null, the click is ignored.
        activity?.let { Router.build(it, "/family/home").withLong("family_id", familyId).start() }
    }
}
