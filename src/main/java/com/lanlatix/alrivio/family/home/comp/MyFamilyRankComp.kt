/*
 * Shows one family rank row. bindRankInfo fills the rank, cover, name and score from a rank item.
 * onCreate starts watching the family info shared through the activity and hides the row whenever
 * that info is null.
 */
package com.lanlatix.alrivio.family.home.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import factory.FamilyManageViewModelFactory
import family.FamilyRankInfo as RankMemberItem
import databinding.MyFamilyRankItemBinding

class MyFamilyRankComp(lifecycleOwner: LifecycleOwner, val binding: MyFamilyRankItemBinding) : ViewComponent(lifecycleOwner) {

    private val familyInfoViewModel: FamilyInfoViewModel by activityViewModels {
        FamilyManageViewModelFactory()
    }

    private fun observeViewModel() {
        familyInfoViewModel.getFamilyInfoLiveData().observe(lifecycleOwner) {
            // Whichever of this observer or bindRankInfo runs last sets the visibility, so a later
            // null family info hides a row that bindRankInfo showed.
            binding.root.visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }

    fun bindRankInfo(data: RankMemberItem?) {
        // Null data hides the whole row instead of leaving old values on screen.
        if (data == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // A ranking of 0 shows "-"; a ranking of 3 shows "3".
        binding.rankTv.text = if (data.ranking == 0) "-" else data.ranking.toString()
        binding.coverIv.setImageUrl(data.coverUrl)
        binding.nameTv.text = data.name
        binding.scoreTv.text = data.rankScore.toString()
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }
}
