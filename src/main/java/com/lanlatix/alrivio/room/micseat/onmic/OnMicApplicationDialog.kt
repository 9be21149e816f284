/*
 * Shows a bottom sheet of the room's mic-seat applications, drawn differently by the viewer's
 * role. initViews wires the buttons and row handlers, loadData asks the seat view model to fetch,
 * and observeViewModel redraws every time onMicApplications emits. Audience members see their own
 * rank and an apply or cancel button, while owners and admins see selectable rows and no buttons.
 * Apply, cancel, agree and reject each observe a fresh result from the seat view model, leave
 * failures to showIfFailed and change the UI only on success.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.safeSetSpan as applySpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.databinding.DialogOnMicApplicationBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import app.settings.Result2 as Resource
import common.createLazy
import decoration.SpaceItemDecoration2
import listitem.ApplicantItem
import listitem.SelectableUserItem
import ui.toast.showFailure as showIfFailed
import ui.toast.showToast
import viewutil.hide
import viewutil.show

class OnMicApplicationDialog : BottomDialogFragment(R.layout.dialog_on_mic_application),
    OnMicApplyListener {

    private val binding by viewBinding(DialogOnMicApplicationBinding::bind)

    // Shared with the hosting activity
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = OnMicApplicationDialogRoomSeatViewModelClosure3
    )
    /**
     * Has no ownerProducer, so it is scoped to this dialog rather than the activity and lives only
     * as long as the dialog does.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = OnMicApplicationDialogMemberViewModelClosure2
    )

    private val listAdapter: MultiTypeListAdapter<Any> by createLazy(OnMicApplicationDialogListAdapterClosure2)

    /**
     * Built once on first use: a rounded rectangle outlined with a thin stroke in the app's main
     * color.
     */
    private val cancelBtnBg: Drawable by createLazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(ScreenUtil.dp(24f))
            .strokeColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main))
            .strokeWidth(ScreenUtil.dp(0.5f))
            .build()
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            cancelBtn.background = cancelBtnBg
        }
        // Both handlers get this dialog as their OnMicApplyListener, so row taps come back to
        // onAvatarClick and onOpApply.
        listAdapter.register(ApplicantItem::class.java, ApplicantItemHandler(this))
        listAdapter.register(SelectableUserItem::class.java, SelectableUserItemHandler(this))
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration2(0, ScreenUtil.dp(44f)))
        }

        binding.applyBtn.setOnClickListener {
            // A limited level swallows the tap with no request sent.
            if (LevelManager.showBreakInvisibleDialog()) {
                return@setOnClickListener
            }
            // Each tap observes a new result. On success the buttons swap and loadData refetches,
            // so the rank text and list match the new state.
            roomSeatViewModel.applyOnMic().observe(viewLifecycleOwner) {
                it.showIfFailed()
                if (it is Resource.Success) {
                    binding.applyBtn.hide()
                    binding.cancelBtn.show()
                    loadData()
                } else if (it is Resource.Failure) {

                }
            }
        }
        binding.cancelBtn.setOnClickListener {
            roomSeatViewModel.cancelOnMicApply().observe(viewLifecycleOwner) {
                it.showIfFailed()
                if (it is Resource.Success) {
                    binding.applyBtn.show()
                    binding.cancelBtn.hide()
                    loadData()
                } else if (it is Resource.Failure) {

                }
            }
        }
    }

    /**
     * Only starts the fetch. The list arrives later through onMicApplications and is drawn in
     * observeViewModel.
     */
    override fun loadData() {
        super.loadData()
        roomSeatViewModel.getOnMicApplicationList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomSeatViewModel.onMicApplications.observe(viewLifecycleOwner) { list ->
            if (memberViewModel.isCurrentUserAudience()) {
                // The rank is the 1-based position of the user's own uid in the list; a uid at
                // index 2 shows as "3".
                val index = list.indexOfFirst {
                    it.uid == ProfileManager.getMyUid()
                }
                if (index != -1) {
                    val orderStr = (index + 1).toString()
                    val rankStr = ResourceUtils.getString(R.string.room_application_current_rank, orderStr)
                    // Finds where the number sits in the formatted text so it can be colored. If
                    // the text does not contain the digits as written, it is shown plain.
                    val indexStart = rankStr.indexOf(orderStr)
                    if (indexStart == -1) {
                        binding.rankText.text = rankStr
                    } else {
                        val spannableRankStr = SpannableStringBuilder(rankStr).apply {
                            val mainColor =
                                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main)
                            // The span covers only the digits; rank "12" found at offset 5 colors
                            // characters 5 to 7.
                            applySpan(
                                ForegroundColorSpan(mainColor),
                                indexStart,
                                indexStart + orderStr.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.rankText.text = spannableRankStr
                    }
                } else {
                    // The user is not in the queue, so the header shows the total number of
                    // applicants instead.
                    binding.rankText.text =
                        ResourceUtils.getString(R.string.room_application_user, list.size)
                }
                listAdapter.submitList(list.map { ApplicantItem(it) })
                // Button visibility follows the view model's status, not list membership. Any
                // status other than the three named hides both buttons.
                val status = roomSeatViewModel.getApplyOnMicStatus()
                when (status) {
                    ApplyOnMicStatus.NotApplied,
                    ApplyOnMicStatus.Handled -> {
                        binding.cancelBtn.hide()
                        binding.applyBtn.show()
                    }

                    ApplyOnMicStatus.Applied -> {
                        binding.cancelBtn.show()
                        binding.applyBtn.hide()
                    }

                    else -> {
                        binding.cancelBtn.hide()
                        binding.applyBtn.hide()
                    }
                }
            } else if (memberViewModel.isCurrentUserOwnerOrAdmin()) {
                binding.rankText.text =
                    ResourceUtils.getString(R.string.room_application_user, list.size)
                listAdapter.submitList(list.map { SelectableUserItem(it) })

                binding.cancelBtn.hide()
                binding.applyBtn.hide()
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // Does nothing if the dialog is no longer attached to an activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val args = Bundle().apply {
            putLong("extra_uid", uid)
        }
        RoomMemberInfoFragment().apply {
            arguments = args
        }.show(fragmentManager)
        // The dialog closes after the member sheet is shown, so the two sheets do not stack.
        dismiss()
    }

    override fun onOpApply(opUid: Long, apply: Boolean) {
        if (apply) {
            // 准入
            roomSeatViewModel.agreeOnMicApply(opUid).observe(viewLifecycleOwner) {
                it.showIfFailed()
                if (it is Resource.Success) {
                    showToast(R.string.room_apply_on_mic_success_tip)
                    listAdapter.run {
                        // Marks every SelectableUserItem with this uid as selected in place and
                        // collects their positions. Each position is then notified so the row
                        // rebinds; the list is not resubmitted and the row stays.
                        val indexes = buildList {
                            getCurrentList().forEachIndexed { index, data ->
                                val item = data as? SelectableUserItem
                                if (item != null && item.user.uid == opUid) {
                                    item.isSelected = true
                                    add(index)
                                }
                            }
                        }
                        indexes.forEach {
                            listAdapter.notifyItemChanged(it)
                        }
                    }
                }
            }
        } else {
            // 拒绝
            roomSeatViewModel.rejectOnMicApply(opUid).observe(viewLifecycleOwner) {
                it.showIfFailed()
                if (it is Resource.Success) {
                    // Removes only the first row that matches. The header count comes from
                    // itemCount read before removal, minus one, so 5 rows become "4".
                    val index = listAdapter.getCurrentList().indexOfFirst {
                        it is SelectableUserItem && it.user.uid == opUid
                    }
                    if (index != -1) {
                        val size = listAdapter.itemCount
                        listAdapter.removeRange(index, 1)
                        binding.rankText.text =
                            ResourceUtils.getString(R.string.room_application_user, size - 1)
                    }
                }
            }
        }
    }
}
