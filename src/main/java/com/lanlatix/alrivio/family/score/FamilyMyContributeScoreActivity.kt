/*
 * Shows season contribution scores as a vertical list with pull-to-refresh. initViews inflates the
 * layout, sets up the refresh layout and registers a view binder for FamilySeasonScore items on
 * the adapter. initData then starts the first load. Each load, whether at startup or from a pull,
 * goes through refreshScore, which observes the season view model's result and switches between
 * the list and an empty view.
 */
package com.lanlatix.alrivio.family.score

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.FamilyContributeScoreViewBinder
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import app.settings.Result2 as Resource2
import common.fastLazy
import databinding.FamilyMyContributeScoreBinding
import decoration.SpaceItemDecoration2 as SpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import factory.FamilyManageViewModelFactory
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import family.FamilySeasonScore as FamilyContributeScore
import inject.StatusBarHelper

class FamilyMyContributeScoreActivity : BaseActivity() {

    /**
     * Unsynchronized lazy: the binding is only read from lifecycle and UI callbacks on the main
     * thread.
     */
    private val binding: FamilyMyContributeScoreBinding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyMyContributeScoreBinding.inflate(layoutInflater)
    }
    private val adapter: MultiTypeAdapter by fastLazy { MultiTypeAdapter() }
    private val viewModel by viewModels<FamilySeasonViewModel> { FamilyManageViewModelFactory() }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.refreshLayout.setEnableRefresh(true)
        // With load-more disabled, the empty onLoadMore is not triggered, so data arrives only
        // through refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshScore()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Both spacing arguments are 8 dp converted to pixels, so the gap scales with screen
        // density.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(ScreenUtil.dp2px(8f), ScreenUtil.dp2px(8f)))
        adapter.register(FamilyContributeScore::class.java, FamilyContributeScoreViewBinder())
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        refreshScore()
    }

    private fun refreshScore() {
        // Each call observes the result of a new getSeasonContributeScore call, with this activity
        // as the lifecycle owner.
        viewModel.getSeasonContributeScore().observe(this) {
            // Runs before any branch, so the refresh spinner stops on success and on failure
            // alike.
            binding.refreshLayout.finishRefresh()
            if (it is Resource2.Success) {
                if (it.data.isEmpty()) {
                    showEmptyState()
                } else {
                    showListState()
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                }
            } else if (it is Resource2.Failure) {
                // A failed load shows the same empty view as an empty list, so the user cannot
                // tell an error from no data.
                showEmptyState()
            }
        }
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setupContent(R.drawable.commonui_record_empty_ic, R.string.commonui_list_empty)
    }

    private fun showListState() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }
}
