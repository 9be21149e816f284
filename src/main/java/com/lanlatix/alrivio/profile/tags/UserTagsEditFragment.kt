/*
 * Shows a bottom dialog where the current user picks profile tags grouped by class. loadData
 * fetches every tag class and builds one TagClassLayout per class, kept in tagsClassLayouts. Each
 * selection change recounts the picks and locks further picking at the limit. Confirm sends the
 * selected ids per class through the activity-shared view model and dismisses on success. When
 * from is 1, the dialog can only be closed by confirming.
 */
package com.lanlatix.alrivio.profile.tags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import binding.FragmentUserTagsEditBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.tags.view.TagClassLayout
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import listener.OnSelectTagsListener
import app.settings.Result2 as Resource
import toast.ToastUtil

/**
 * 用户标签编辑
 */
class UserTagsEditFragment : BottomDialogFragment(R.layout.fragment_user_tags_edit) {

    // 为 1 时不可取消，只能确认选择
    var from: Int? = 0

    private val binding: FragmentUserTagsEditBinding by ViewBindingDelegates.viewBinding(this, FragmentUserTagsEditBinding::bind)
    /**
     * The view model is scoped to the activity rather than this dialog, so it outlives the dialog
     * and is shared with any other owner that asks the activity for it.
     */
    private val userTagsViewModel by viewModels<UserTagsViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ProfileViewModelFactory() }
    )

    override fun getCancelable(): Boolean {
        // A null from, or any value other than 1, keeps the dialog cancelable. A from of 1 blocks
        // both back and outside-tap dismissal.
        return from == null || from != 1
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return from == null || from != 1
    }

    override fun initViews() {
        super.initViews()
        // When from is 1, the close icon is hidden and the tip is shown, leaving confirm as the
        // only way out.
        if (from != null && from == 1) {
            binding.ivClose.visibility = View.GONE
            binding.tvTip.visibility = View.VISIBLE
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener { confirm() }
    }

    private val tagsClassLayouts = mutableListOf<TagClassLayout>()

    override fun loadData() {
        super.loadData()
        userTagsViewModel.getUserAllTags(ProfileManager.getMyUid()).observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    // Each class gets its own layout, which is registered in tagsClassLayouts so
                    // that showSelectTags and confirm can read its selections.
                    result.data.forEach { tageClass ->
                        TagClassLayout(requireContext()).apply {
                            setSelectTagsListener(object : OnSelectTagsListener {
                                override fun onSelectTagsChanged(tags: List<TagsLayout.Tag>) {
                                    showSelectTags()
                                }
                            })
                            this@UserTagsEditFragment.binding.llTagClasses.addView(this)
                            tagsClassLayouts.add(this)
                            setUserLabelClass(tageClass)
                        }
                    }
                    // This runs once after all layouts are built, so the count label and
                    // selectability are set before the user changes anything.
                    showSelectTags()
                }
                is Resource.Failure -> ToastUtil.showFailure(result)
            }
        }
    }

    private fun showSelectTags() {
        val allSelect = mutableListOf<Long>()
        tagsClassLayouts.forEach {
            allSelect.addAll(it.allSelectLabelIds)
        }
        val selectSize = allSelect.size
        // Picking locks only at exactly MAX_TAGS_CAN_SELECT. For example, 8 picks disable every
        // layout, and dropping to 7 re-enables all of them.
        if (selectSize == MAX_TAGS_CAN_SELECT) {
            tagsClassLayouts.forEach {
                it.setCanSelect(false)
            }
        } else {
            tagsClassLayouts.forEach {
                it.setCanSelect(true)
            }
        }
        binding.tvSelectCount.text = ResourceUtils.getString(R.string.profile_edit_select_tags, selectSize)
    }

    private fun confirm() {
        val allSelectLabels = mutableMapOf<Long, List<Long>>()
        tagsClassLayouts.forEach {
            // The !! throws if a layout's class was never set. The map is keyed by class id, so a
            // repeated id keeps only the last layout's list.
            val labelClass = it.labelClass!!
            allSelectLabels[labelClass.id] = it.allSelectLabelIds
        }
        userTagsViewModel.setUserTags(allSelectLabels).observe(this) { result ->
            when (result) {
                is Resource.Success -> dismiss()
                is Resource.Failure -> ToastUtil.showFailure(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs here, before the views are built, so from is already set when
        // initViews reads it.
        Router.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list is cleared along with the view, so a recreated view starts empty and never
        // reads detached layouts.
        tagsClassLayouts.clear()
    }

    companion object {
        private const val MAX_TAGS_CAN_SELECT = 8
    }
}
