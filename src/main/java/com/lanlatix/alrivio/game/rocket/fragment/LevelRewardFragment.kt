/*
 * Shows the rocket game's rewards for the current page as a horizontal list. initViews sets up the
 * list and its adapter. observeViewModel watches a view model scoped to the parent fragment, so
 * this fragment sees the same rewards and page index as its parent. A new rewards collection or a
 * new page index leads to refreshData, which copies that page's entries into rewardList and
 * submits it to the adapter.
 */
package com.lanlatix.alrivio.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.FragmentLevelRewardBinding
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import decoration.SpaceItemDecoration
import common.LazyFactory
import binder.RewardInfoViewBinder

class LevelRewardFragment : BaseFragment(R.layout.fragment_level_reward) {

    private val binding by viewBinding { FragmentLevelRewardBinding.bind(it) }

    /**
     * Holds the entries currently shown; refreshData empties and refills this same list instead of
     * creating a new one.
     */
    var rewardList = ArrayList<RewardInfo>()

    private val listAdapter by LazyFactory.create { MultiTypeListAdapter<RewardInfo>() }

    // Shared with the parent fragment
    private val rocketViewModel by viewModels<RocketViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { GameViewModelFactory() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        // Each RewardInfo item in the list is drawn by RewardInfoViewBinder.
        listAdapter.register(RewardInfo::class.java, RewardInfoViewBinder())

        binding.rvRewardList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvRewardList.addItemDecoration(
            SpaceItemDecoration(5.5F, 0F, 0F)
        )
        binding.rvRewardList.adapter = listAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rocketViewModel.rewards.observe(viewLifecycleOwner) {
            // A page with no entry falls back to an empty list, so the shown list is cleared.
            val rewards = it[rocketViewModel.currentPage()] ?: emptyList<RewardInfo>()
            refreshData(rewards)
        }
        // On a page change the rewards are looked up again for the new index. If none are loaded
        // yet, or the page has no entry, nothing is refreshed and the previous page's items stay
        // visible.
        rocketViewModel.pageIndex.observe(viewLifecycleOwner) {
            val rewards = rocketViewModel.rewards.value
            if (rewards != null) {
                val reward = rewards[it]
                if (reward != null) {
                    refreshData(reward)
                }
            }
        }
    }

    /**
     * Replaces the contents of rewardList in place, then hands that same list to the adapter.
     */
    private fun refreshData(rewards: List<RewardInfo>) {
        rewardList.clear()
        rewardList.addAll(rewards)
        listAdapter.submitList(rewardList)
    }
}
