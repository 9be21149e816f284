/*
 * Shows the family join level requirement as a tappable row whose value text follows a shared
 * FamilyManageViewModel. onCreate sets the title and click handler, starts observing intLiveData,
 * and then writes the current intValue so the row has text straight away. Later changes arrive
 * through the observer. Tapping the row opens FamilyJoinLevelRequirementSelectFragment with no
 * arguments.
 */
package com.lanlatix.alrivio.family.create.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.fragment.FamilyJoinLevelRequirementSelectFragment
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import factory.FamilyManageViewModelFactory
import databinding.ItemSelectBinding

class FamilyJoinLeveRequirementSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ItemSelectBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Obtained through activityViewModels with FamilyManageViewModelFactory; intValue and
     * intLiveData on it are the only sources of the level shown in this row.
     */
    private val familyCreateViewModel: FamilyManageViewModel by activityViewModels {
        FamilyManageViewModelFactory()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        loadInitialValue()
    }

    fun initView() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_join_level_requirement)
        binding.root.setOnClickListener { showSelectDialog(it) }
    }

    fun loadInitialValue() {
        setLevelText(familyCreateViewModel.intValue)
    }

    fun observeViewModel() {
        familyCreateViewModel.intLiveData.observe(lifecycleOwner) {
            setLevelText(it)
        }
    }

    private fun showSelectDialog(view: View) {
        FamilyJoinLevelRequirementSelectFragment().apply { arguments = null }.show(fragmentManager)
    }

    fun setLevelText(level: Int) {
        binding.valueText.text = ResourceUtils.getString(R.string.family_level, level)
    }
}
