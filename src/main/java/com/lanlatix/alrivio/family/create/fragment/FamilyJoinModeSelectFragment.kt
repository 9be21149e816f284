/*
 * Shows a bottom dialog where the user picks how others join a family: free joining or owner
 * review. The choice is written into a view model shared with the host activity. onCreate copies
 * the stored mode from that view model into a local field, and initViews builds the two options,
 * marking the one that matches that field as checked. Checking an option only changes the local
 * field. Confirm copies it back to the view model and closes, while cancel closes without writing,
 * so the earlier value stays.
 */
package com.lanlatix.alrivio.family.create.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceListCallback as CheckChangeListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import factory.FamilyManageViewModelFactory
import databinding.FragmentFamilyJoinModeSelectBinding

class FamilyJoinModeSelectFragment : BottomDialogFragment(R.layout.fragment_family_join_mode_select) {

    companion object {
        const val TAG = "FamilyJoinModeSelectFragment"
    }

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentFamilyJoinModeSelectBinding::bind)

    // 与Activity共享的VM
    private val familyCreateViewModel: FamilyManageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyManageViewModelFactory() }
    )

    // 加入家族方式选项列表
    private var joinModes: ArrayList<ChoiceModel> = ArrayList()

    // 当前选中的加入方式
    private var currentJoinMode: FamilyJoinMode = FamilyJoinMode.FREE_JOIN

    override fun initViews() {
        super.initViews()

        // 添加自由加入选项
        joinModes.add(
            ChoiceModel(
                FamilyJoinMode.FREE_JOIN.mode,
                ResourceUtils.getString(R.string.family_join_mode_free),
                currentJoinMode == FamilyJoinMode.FREE_JOIN
            )
        )

        // 添加族长审核选项
        joinModes.add(
            ChoiceModel(
                FamilyJoinMode.OWNER_REVIEW_JOIN.mode,
                ResourceUtils.getString(R.string.family_join_mode_owner_review),
                currentJoinMode == FamilyJoinMode.OWNER_REVIEW_JOIN
            )
        )

        binding.choiceList.setChoiceModelList(joinModes)

        // 监听选项变化
        binding.choiceList.onCheckChangeListener = object : CheckChangeListener {
            override fun onChoicesChanged(chosenModel: List<ChoiceModel>) {
                if (chosenModel.isNotEmpty()) {
                    // An empty list keeps the previous selection. Otherwise only the first chosen
                    // id is converted, so any further chosen models are ignored.
                    currentJoinMode = FamilyJoinMode.fromMode(chosenModel[0].id)
                }
            }
        }

        // 取消按钮
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        // 确认按钮
        binding.confirmBtn.setOnClickListener {
            // 更新ViewModel中的加入方式
            familyCreateViewModel.joinMode = currentJoinMode
            dismiss()
        }
    }

    /**
     * initViews uses currentJoinMode to decide which option is checked, so the stored mode has to
     * be loaded into it before the list is built. For example, a stored OWNER_REVIEW_JOIN opens
     * with that option checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从ViewModel读取当前加入方式
        currentJoinMode = familyCreateViewModel.joinMode
    }
}
