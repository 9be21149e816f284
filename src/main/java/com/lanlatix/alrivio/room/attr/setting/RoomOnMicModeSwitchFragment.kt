/*
 * A bottom dialog that switches a room's on-mic mode between Open and Invite. It reads the current
 * mode from RoomAttrViewModel once while building the views, and again each time the view model's
 * mode stream emits, marking the matching option as selected. Tapping the unselected option sends
 * a room config update. On success it shows a toast and closes the dialog; on failure it shows the
 * error.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.databinding.DialogOnMicSettingBinding
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource
import toast.ToastUtil

class RoomOnMicModeSwitchFragment : BottomDialogFragment(R.layout.dialog_on_mic_setting) {

    private val binding by viewBinding(DialogOnMicSettingBinding::bind)

    /**
     * The view model is scoped to this dialog and built by RoomViewModelFactory.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Invite and Open each select exactly one check. Any other mode leaves both checks as they
     * were.
     */
    private fun updateUI(mode: RoomOnMicMode) {
        when (mode) {
            RoomOnMicMode.Invite -> {
                binding.inviteCheck.isSelected = true
                binding.openCheck.isSelected = false
            }

            RoomOnMicMode.Open -> {
                binding.inviteCheck.isSelected = false
                binding.openCheck.isSelected = true
            }

            else -> {}
        }
    }

    override fun initViews() {
        super.initViews()

        //开麦模式
        val selectedDrawable = DrawableBuilder().rectangle().cornerRadius(ScreenUtil.dpToPx(12f)).gradient(true).linearGradient()
            .startColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE8E8))
            .endColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFECF4))
            .angle(0)
            .build()
        // Each option gets a fixed gradient with 12dp corners whichever mode is active, so only
        // the check views show the selection.
        binding.openLayout.background = selectedDrawable

        //邀请上麦
        val unSelectedDrawable = DrawableBuilder().rectangle().cornerRadius(ScreenUtil.dpToPx(12f)).gradient(true).linearGradient()
            .startColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFF0EAFF))
            .endColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE5EBFF))
            .angle(0)
            .build()

        binding.inviteLayout.background = unSelectedDrawable

        // Seeds the checks from the current mode before any emission reaches observeViewModel.
        updateUI(attrViewModel.fetchOnMicMode())

        binding.openLayout.setOnClickListener {
            // Tapping the option that is already selected sends no request.
            if (binding.openCheck.isSelected) return@setOnClickListener
            // Open is stored as "1". Only Success and Failure results are handled, and any other
            // result is ignored.
            attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "1").observe(viewLifecycleOwner) { rlt ->
                if (rlt is Resource.Success) {
                    ToastUtil.show(R.string.room_modify_success)
                    dismiss()
                } else if (rlt is Resource.Failure) {
                    ToastUtil.showError(rlt)
                }
            }
        }
        binding.inviteLayout.setOnClickListener {
            // Invite is stored as "0", and this handler mirrors the Open one.
            if (binding.inviteCheck.isSelected) return@setOnClickListener
            attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "0").observe(viewLifecycleOwner) { rlt ->
                if (rlt is Resource.Success) {
                    ToastUtil.show(R.string.room_modify_success)
                    dismiss()
                } else if (rlt is Resource.Failure) {
                    ToastUtil.showError(rlt)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Keeps the checks in step with later mode changes for as long as the view lives.
        attrViewModel.getOnMicMode().observe(viewLifecycleOwner) { mode ->
            updateUI(mode)
        }
    }
}
