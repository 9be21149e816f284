/*
 * Shows the family join mode as a tappable row whose value text follows a shared
 * FamilyManageViewModel. onCreate sets the title and click handler, observes joinModeLiveData, and
 * then writes the current joinMode, so the text appears without waiting for an emission. Later
 * updates come through the observer. A tap opens FamilyJoinModeSelectFragment with no arguments.
 */
package com.lanlatix.alrivio.family.create.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.fragment.FamilyJoinModeSelectFragment
import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import factory.FamilyManageViewModelFactory
import databinding.ItemSelectBinding

class FamilyJoinModeSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ItemSelectBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Uses the same view model type and factory as the level row; joinMode and joinModeLiveData
     * supply the text shown here.
     */
    private val familyManagerViewModel: FamilyManageViewModel by activityViewModels {
        FamilyManageViewModelFactory()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        loadInitialValue()
    }

    fun initView() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_join_mode)
        binding.root.setOnClickListener { showSelectDialog(it) }
    }

    fun loadInitialValue() {
        setJoinModeText(familyManagerViewModel.joinMode)
    }

    fun observeViewModel() {
        familyManagerViewModel.joinModeLiveData.observe(lifecycleOwner) {
            setJoinModeText(it)
        }
    }

    private fun showSelectDialog(view: View) {
        FamilyJoinModeSelectFragment().apply { arguments = null }.show(fragmentManager)
    }

    fun setJoinModeText(joinMode: FamilyJoinMode) {
        // The when is used as a value, so it must cover every FamilyJoinMode; adding an enum
        // constant will not compile until a string is mapped to it here.
        val text = when(joinMode) {
            FamilyJoinMode.FREE_JOIN -> ResourceUtils.getString(R.string.family_join_mode_free)
            FamilyJoinMode.OWNER_REVIEW_JOIN -> ResourceUtils.getString(R.string.family_join_mode_owner_review)
        }
        binding.valueText.text = text
    }
}
