/*
 * A bottom dialog lets the user pick a level from 0 to 100 on a wheel. The starting pick is read
 * from the activity-scoped view model in onCreate, and wheel moves only update a local field.
 * Confirm writes that field to the view model's intValue and dismisses, while cancel dismisses
 * without writing.
 */
package com.lanlatix.alrivio.family.create.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import factory.FamilyManageViewModelFactory
import databinding.FragmentFamilyJoinLevelRequirementSelectBinding

class FamilyJoinLevelRequirementSelectFragment : BottomDialogFragment(R.layout.fragment_family_join_level_requirement_select) {
    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentFamilyJoinLevelRequirementSelectBinding::bind)

    // Shared with the hosting activity so the selection reaches the create/manage flow
    private val familyCreateViewModel by viewModels<FamilyManageViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyManageViewModelFactory() }
    )

    /**
     * Wheel index and level are the same number, because entry i is built from level i.
     */
    private var currentLevel: Int = 0

    override fun initViews() {
        super.initViews()
        val levels = ArrayList<String>()
        // The inclusive range gives 101 entries, so index 100 shows level 100.
        for (i in 0..MAX_LEVEL) {
            levels.add(ResourceUtils.getString(R.string.family_level, i))
        }

        binding.levelWheel.setEntries(levels)
        binding.levelWheel.setCurrentIndex(currentLevel)
        // Only the local field changes here, so scrolling and then cancelling leaves the view
        // model untouched.
        binding.levelWheel.setOnWheelChangedListener { wheel, oldValue, newValue ->
            currentLevel = newValue
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        binding.confirmBtn.setOnClickListener {
            // 设置选中值
            familyCreateViewModel.intValue = currentLevel
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the wheel's starting index from the view model's current value.
        currentLevel = familyCreateViewModel.intValue
    }

    companion object {
        const val TAG = "FamilyJoinLevelRequirementSelectFragment"

        private const val MAX_LEVEL = 100
    }
}
