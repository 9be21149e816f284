/*
 * Shows a family leaderboard for one season at a time, with the first three entries merged into
 * one header item and the rest as separate rows. A view model scoped to the parent fragment
 * supplies the newest season id; the prev and next buttons step the current season between 1 and
 * that id. Every season change and every pull-to-refresh reloads the ranking for the current
 * season and rebinds the viewer's own family rank. Tapping a family opens its home page.
 */
package com.lanlatix.alrivio.family.home.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.detail.adapter.EmptyRankViewBinder
import com.lanlatix.alrivio.family.home.comp.MyFamilyRankComp
import com.lanlatix.alrivio.family.home.rank.adapter.MemberRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import app.settings.Result2 as Resource2
import common.LazyFactory
import databinding.FamilySeasonRankBinding
import family.FamilyEmptyListItem as EmptyRankItem
import family.FamilyRankInfo as RankMemberItem
import rankdata.Top3RankItem
import factory.FamilyManageViewModelFactory
import listener.FamilyClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

internal class FamilySeasonRankFragment : BaseFragment(R.layout.fragment_family_season_rank), FamilyClickListener {
    private val binding by viewBinding(FamilySeasonRankBinding::bind)

    /**
     * Scoped to the parent fragment, so this fragment and anything else asking the parent for the
     * same view model type share one instance.
     */
    private val familySeasonViewModel by viewModels<FamilySeasonViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { FamilyManageViewModelFactory() }
    )

    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    private lateinit var myFamilyRankComp: MyFamilyRankComp

    /**
     * -1 means no season config has arrived yet; refreshRank skips loading while maxSeason is
     * still -1.
     */
    private var maxSeason = -1
    private var currentSeason = -1

    companion object {
        fun newInstance() = FamilySeasonRankFragment().apply {
            arguments = Bundle()
        }

        private const val MIN_SEASON = 1
    }

    override fun initComponents() {
        super.initComponents()
        // lateinit, so this must be assigned before any rank result reaches bindRankInfo.
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank).also { it.attach() }
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh is used, so onLoadMore is left empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}

        })

        binding.rankList.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        adapter.register(Top3RankItem::class.java, Top3RankViewBinder(this))
        adapter.register(RankMemberItem::class.java, MemberRankViewBinder(this))
        adapter.register(EmptyRankItem::class.java, EmptyRankViewBinder())
        binding.rankList.adapter = adapter

        binding.prevButton.setOnClickListener {
            // No bounds check here; showSeason hides this button at MIN_SEASON and the next button
            // at maxSeason, which keeps currentSeason between them.
            currentSeason -= 1
            showSeason(currentSeason)
        }

        binding.nextButton.setOnClickListener {
            currentSeason += 1
            showSeason(currentSeason)
        }
    }

    private fun showSeason(season: Int) {
        // With maxSeason equal to 1, both buttons are hidden because the only season is both first
        // and last.
        binding.prevButton.visibility = if (season == MIN_SEASON) View.GONE else View.VISIBLE
        binding.nextButton.visibility = if (season == maxSeason) View.GONE else View.VISIBLE
        binding.seasonText.text = ResourceUtils.getString(R.string.family_season_num, season)
        refreshRank()
    }

    override fun onResume() {
        super.onResume()
        // Asked again on every resume; the observer ignores a config whose seasonId equals
        // maxSeason, so returning to the screen does not reset a user who browsed back to an older
        // season.
        familySeasonViewModel.getSeasonConfig()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A new seasonId makes it both the newest and the shown season.
        familySeasonViewModel.getSeasonConfigLiveData().observe(viewLifecycleOwner) { data ->
            if (maxSeason == data.seasonId) return@observe
            currentSeason = data.seasonId
            maxSeason = data.seasonId
            showSeason(currentSeason)
        }
    }

    private fun refreshRank() {
        if (maxSeason == -1) {
            binding.refreshLayout.finishRefresh()
            return
        }
        // The refresh indicator is finished on every result, so a failed load does not leave the
        // spinner running.
        familySeasonViewModel.getSeasonRank(currentSeason).observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Resource2.Success -> {
                    val ranks = result.data.rankList
                    if (ranks.isEmpty()) {
                        showEmptyView()
                    } else {
                        // The first three ranks are grouped into a single header item.
                        val items = mutableListOf<Any>()
                        // With 2 ranks the header holds both and no rows follow; with 5 ranks the
                        // header holds 3 and 2 member rows follow.
                        if (ranks.size < 3) {
                            items.add(Top3RankItem(ranks.subList(0, ranks.size)))
                        } else {
                            items.add(Top3RankItem(ranks.subList(0, 3)))
                            items.addAll(ranks.subList(3, ranks.size))
                        }
                        adapter.setItems(items)
                        adapter.notifyDataSetChanged()
                    }

                    // Bound even when the ranking list is empty.
                    myFamilyRankComp.bindRankInfo(result.data.myFamilyRank)
                }
                is Resource2.Failure -> {
                    // A failure replaces the list with the single empty item and leaves the
                    // own-family rank as it was.
                    showEmptyView()
                }
            }
        }
    }

    private fun showEmptyView() {
        val items = mutableListOf<Any>(EmptyRankItem())
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        // Skipped when the fragment has no activity; the family id is passed under the key
        // "family_id".
        activity?.let { Router.build(it, "/family/home").withLong("family_id", familyId).start() }
    }
}
