/*
 * Shows a list of family rewards, passed in through the fragment arguments, as a two-column
 * vertical grid with spacing between cells. newInstance stores the list in a Bundle under
 * KEY_REWARDS. initViews registers the item binder, attaches the adapter and grid layout, and adds
 * the spacing decoration. loadData reads the list back, submits it to that adapter, and toggles
 * vMore by the list size.
 */
package com.lanlatix.alrivio.family.square

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import com.lanlatix.alrivio.family.square.adapter.RewardDiffCallback
import com.lanlatix.alrivio.family.square.adapter.RewardItemViewBinder
import app.decor.GridSpacingItemDecoration
import databinding.FragmentFamilyRewardsBinding
import density.DensityUtils

class FamilyRewardsFragment : BaseFragment(R.layout.fragment_family_rewards) {
    private val binding by ViewBindingDelegates.viewBinding(this) { FragmentFamilyRewardsBinding.bind(it) }

    /**
     * The diff callback lets submitList compare the new list with the current one rather than
     * rebinding every cell.
     */
    private var adapter = MultiTypeListAdapter<FamilyRewardInfo>(RewardDiffCallback())

    override fun initViews() {
        super.initViews()

        // Each FamilyRewardInfo item needs a registered binder before submitted items can be
        // drawn.
        adapter.register(FamilyRewardInfo::class.java, RewardItemViewBinder())
        binding.rvRewards.adapter = adapter
        binding.rvRewards.layoutManager = GridLayoutManager(binding.root.context, 2, GridLayoutManager.VERTICAL, false)

        binding.rvRewards.addItemDecoration(GridSpacingItemDecoration(
            spanCount = 2,
            spacing = DensityUtils.dp2px(12), // grid 间距
            edgeSpacing = DensityUtils.dp2px(8), // grid 间距
            includeEdge = false
        ))
    }

    override fun loadData() {
        super.loadData()
        // Missing arguments or a missing key fall back to an empty list, so the grid shows
        // nothing.
        val list = arguments?.getParcelableArrayList<FamilyRewardInfo>(KEY_REWARDS) ?: arrayListOf<FamilyRewardInfo>()
        // For the check below, five rewards make vMore visible, while four or fewer, or an empty
        // list, hide it.
        adapter.submitList(list)
        // Only shown when the rewards do not fit into the visible grid
        binding.vMore.visibility = if (list.size > 4) View.VISIBLE else View.GONE
    }

    companion object {
        private const val KEY_REWARDS = "key_rewards"
        /**
         * The list is put into the arguments Bundle, so loadData reads it from there.
         */
        fun newInstance(
            rewards: ArrayList<FamilyRewardInfo>,
        ) = FamilyRewardsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(KEY_REWARDS, rewards)
            }
        }
    }
}
